/*
 * Holds one post as read from JSON: its id, title, HTML text, thumbnail URL, read and deleted
 * flags, and the time of its last update. Gson fills the private fields by reflection through
 * their @SerializedName keys, and callers read them through getters only. UpdatePostList holds
 * pages of these.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * UpdatePost
 */


public class UpdatePost   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("text")
  private String text = null;

  @SerializedName("thumbnail")
  private String thumbnail = null;

  /**
   * The is prefix of the Boolean getter on a field already named isRead gives isIsRead. A null
   * here means the key was absent, not false.
   */
  @SerializedName("is_read")
  private Boolean isRead = null;

  /**
   * Also has three states, so a caller unboxing isIsDeleted straight into a boolean throws
   * NullPointerException when it is null.
   */
  @SerializedName("is_deleted")
  private Boolean isDeleted = null;

  @SerializedName("updated")
  private DateTime updated = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Get title
   * @return title
  **/
  @ApiModelProperty(value = "")
  public String getTitle() {
    return title;
  }

  /**
   * HTML content
   * @return text
  **/
  @ApiModelProperty(value = "HTML content")
  public String getText() {
    return text;
  }

  /**
   * Thumbnail URL
   * @return thumbnail
  **/
  @ApiModelProperty(value = "Thumbnail URL")
  public String getThumbnail() {
    return thumbnail;
  }

  /**
   * Get isRead
   * @return isRead
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsRead() {
    return isRead;
  }

  /**
   * Get isDeleted
   * @return isDeleted
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsDeleted() {
    return isDeleted;
  }

  /**
   * Get updated
   * @return updated
  **/
  @ApiModelProperty(value = "")
  public DateTime getUpdated() {
    return updated;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UpdatePost updatePost = (UpdatePost) o;
    // All seven fields take part, so two posts with the same id but a different updated time or
    // read flag are not equal.
    return Objects.equals(this.id, updatePost.id) &&
        Objects.equals(this.title, updatePost.title) &&
        Objects.equals(this.text, updatePost.text) &&
        Objects.equals(this.thumbnail, updatePost.thumbnail) &&
        Objects.equals(this.isRead, updatePost.isRead) &&
        Objects.equals(this.isDeleted, updatePost.isDeleted) &&
        Objects.equals(this.updated, updatePost.updated);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, title, text, thumbnail, isRead, isDeleted, updated);
  }


  @Override
  public String toString() {
    // The text field may hold multi-line HTML, and toIndentedString moves each of its later lines
    // four spaces in so they stay under the text: label.
    return 
      "class UpdatePost {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    title: " + toIndentedString(title) + "\n"
      +"    text: " + toIndentedString(text) + "\n"
      +"    thumbnail: " + toIndentedString(thumbnail) + "\n"
      +"    isRead: " + toIndentedString(isRead) + "\n"
      +"    isDeleted: " + toIndentedString(isDeleted) + "\n"
      +"    updated: " + toIndentedString(updated) + "\n"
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
    return o.toString().replace("\n", "\n    ");
  }

}
