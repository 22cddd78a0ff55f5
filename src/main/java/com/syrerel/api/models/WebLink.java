/*
 * A JSON model for one web link, read and written by Gson through the names in each
 * @SerializedName, so the JSON key can differ from the field (use_external_browser fills
 * useExternalBrowser). The class offers getters only, and no shown code assigns a field after
 * construction, so values arrive when Gson writes the fields by reflection. equals, hashCode and
 * toString all cover the same eight fields, so two links with the same values are interchangeable
 * as map keys or set members.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * WebLink
 */


public class WebLink   {
  /**
   * Every field starts as null, and a JSON key that is missing leaves it null, so callers must
   * allow null for each getter's result.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("module")
  private Long module = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("url")
  private String url = null;

  @SerializedName("order")
  private Integer order = null;

  @SerializedName("use_external_browser")
  private Boolean useExternalBrowser = null;

  @SerializedName("created")
  private DateTime created = null;

  @SerializedName("modified")
  private DateTime modified = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Get module
   * @return module
  **/
  @ApiModelProperty(value = "")
  public Long getModule() {
    return module;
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
   * Get url
   * @return url
  **/
  @ApiModelProperty(value = "")
  public String getUrl() {
    return url;
  }

  /**
   * Get order
   * @return order
  **/
  @ApiModelProperty(value = "")
  public Integer getOrder() {
    return order;
  }

  /**
   * Get useExternalBrowser
   * @return useExternalBrowser
  **/
  @ApiModelProperty(value = "")
  public Boolean isUseExternalBrowser() {
    // A boxed Boolean that may be null: using it directly in an if unboxes it and throws
    // NullPointerException when the key was missing.
    return useExternalBrowser;
  }

  /**
   * Get created
   * @return created
  **/
  @ApiModelProperty(value = "")
  public DateTime getCreated() {
    return created;
  }

  /**
   * Get modified
   * @return modified
  **/
  @ApiModelProperty(value = "")
  public DateTime getModified() {
    return modified;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // a plain WebLink, even when all fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WebLink webLink = (WebLink) o;
    // Objects.equals treats two nulls as equal, so links that both lack a field still compare
    // equal on it.
    return Objects.equals(this.id, webLink.id) &&
        Objects.equals(this.module, webLink.module) &&
        Objects.equals(this.title, webLink.title) &&
        Objects.equals(this.url, webLink.url) &&
        Objects.equals(this.order, webLink.order) &&
        Objects.equals(this.useExternalBrowser, webLink.useExternalBrowser) &&
        Objects.equals(this.created, webLink.created) &&
        Objects.equals(this.modified, webLink.modified);
  }

  @Override
  public int hashCode() {
    // This hashes the same eight fields that equals compares, so equal links always give equal
    // hashes.
    return Objects.hash(id, module, title, url, order, useExternalBrowser, created, modified);
  }


  @Override
  public String toString() {
    return 
      "class WebLink {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    module: " + toIndentedString(module) + "\n"
      +"    title: " + toIndentedString(title) + "\n"
      +"    url: " + toIndentedString(url) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    useExternalBrowser: " + toIndentedString(useExternalBrowser) + "\n"
      +"    created: " + toIndentedString(created) + "\n"
      +"    modified: " + toIndentedString(modified) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null rather than throwing.
    if (o == null) {
      return "null";
    }
    // Each newline in a nested value's text gets four spaces after it, so a multi-line value lines
    // up under its label; text with no newline is returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
