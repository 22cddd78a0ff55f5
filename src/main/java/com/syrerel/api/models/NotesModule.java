/*
 * Extends Module with the settings of a notes module: five Boolean flags and a tag list, read
 * through getters only. equals, hashCode and toString first handle these extra fields and then
 * defer to Module for the shared ones. A NotesModule is therefore compared, hashed and printed
 * over all fourteen fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * NotesModule
 */


public class NotesModule extends Module {
  /**
   * Boolean rather than boolean, so each flag has three states: true, false, or null when the key
   * was missing.
   */
  @SerializedName("allow_sharing")
  private Boolean allowSharing = null;

  @SerializedName("allow_attachments")
  private Boolean allowAttachments = null;

  @SerializedName("allow_qr_codes_scanner")
  private Boolean allowQrCodesScanner = null;

  @SerializedName("allow_publishing_without_moderation")
  private Boolean allowPublishingWithoutModeration = null;

  @SerializedName("allow_videos")
  private Boolean allowVideos = null;

  /**
   * Starts null rather than as an empty list, so callers have to check it before iterating.
   */
  @SerializedName("tags")
  private List<String> tags = null;

  /**
   * Get allowSharing
   * @return allowSharing
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowSharing() {
    return allowSharing;
  }

  /**
   * Get allowAttachments
   * @return allowAttachments
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowAttachments() {
    return allowAttachments;
  }

  /**
   * Get allowQrCodesScanner
   * @return allowQrCodesScanner
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowQrCodesScanner() {
    return allowQrCodesScanner;
  }

  /**
   * Get allowPublishingWithoutModeration
   * @return allowPublishingWithoutModeration
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowPublishingWithoutModeration() {
    return allowPublishingWithoutModeration;
  }

  /**
   * Get allowVideos
   * @return allowVideos
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowVideos() {
    return allowVideos;
  }

  /**
   * Get tags
   * @return tags
  **/
  @ApiModelProperty(value = "")
  public List<String> getTags() {
    return tags;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NotesModule notesModule = (NotesModule) o;
    // Module.equals is reached only after the class check here, and its own getClass test then
    // passes because both objects are NotesModule.
    return Objects.equals(this.allowSharing, notesModule.allowSharing) &&
        Objects.equals(this.allowAttachments, notesModule.allowAttachments) &&
        Objects.equals(this.allowQrCodesScanner, notesModule.allowQrCodesScanner) &&
        Objects.equals(this.allowPublishingWithoutModeration, notesModule.allowPublishingWithoutModeration) &&
        Objects.equals(this.allowVideos, notesModule.allowVideos) &&
        Objects.equals(this.tags, notesModule.tags) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Passes Module's hash in as one more element, so the result depends on all fourteen fields.
    return Objects.hash(allowSharing, allowAttachments, allowQrCodesScanner, allowPublishingWithoutModeration, allowVideos, tags, super.hashCode());
  }


  @Override
  public String toString() {
    // Module's toString is itself a multi-line block. toIndentedString shifts its inner lines four
    // spaces, so the parent's fields nest one level under this header.
    return 
      "class NotesModule {\n"
      +"    " + toIndentedString(super.toString()) + "\n"
      +"    allowSharing: " + toIndentedString(allowSharing) + "\n"
      +"    allowAttachments: " + toIndentedString(allowAttachments) + "\n"
      +"    allowQrCodesScanner: " + toIndentedString(allowQrCodesScanner) + "\n"
      +"    allowPublishingWithoutModeration: " + toIndentedString(allowPublishingWithoutModeration) + "\n"
      +"    allowVideos: " + toIndentedString(allowVideos) + "\n"
      +"    tags: " + toIndentedString(tags) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Module keeps its own helper private, so this class carries a copy, and a change to the
    // indent has to be made in both.
    return o.toString().replace("\n", "\n    ");
  }

}
