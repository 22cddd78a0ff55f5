/*
 * Describes one file attached to a note as Gson reads it. Each of the six fields is exposed by a
 * getter with no setter, so values come only from deserialization. equals and hashCode use all six
 * fields, and toString prints them one per line.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * NoteAttachment
 */


public class NoteAttachment   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("file")
  private String file = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("mime_type")
  private String mimeType = null;

  /**
   * A boxed Long, so an absent size reads as null rather than zero.
   */
  @SerializedName("size")
  private Long size = null;

  /**
   * Boxed as an Integer and null when absent; nothing in this class sorts attachments by it.
   */
  @SerializedName("order")
  private Integer order = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  /**
   * File URL
   * @return file
  **/
  @ApiModelProperty(value = "File URL")
  public String getFile() {
    return file;
  }

  /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  /**
   * Get mimeType
   * @return mimeType
  **/
  @ApiModelProperty(value = "")
  public String getMimeType() {
    return mimeType;
  }

  /**
   * Size in bytes
   * @return size
  **/
  @ApiModelProperty(value = "Size in bytes")
  public Long getSize() {
    return size;
  }

  /**
   * Get order
   * @return order
  **/
  @ApiModelProperty(value = "")
  public Integer getOrder() {
    return order;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NoteAttachment noteAttachment = (NoteAttachment) o;
    // Two attachments match only when every field matches, including order, so the same file at
    // two positions compares unequal.
    return Objects.equals(this.id, noteAttachment.id) &&
        Objects.equals(this.file, noteAttachment.file) &&
        Objects.equals(this.name, noteAttachment.name) &&
        Objects.equals(this.mimeType, noteAttachment.mimeType) &&
        Objects.equals(this.size, noteAttachment.size) &&
        Objects.equals(this.order, noteAttachment.order);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, file, name, mimeType, size, order);
  }


  @Override
  public String toString() {
    return 
      "class NoteAttachment {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    file: " + toIndentedString(file) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    mimeType: " + toIndentedString(mimeType) + "\n"
      +"    size: " + toIndentedString(size) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the text null; other values get four spaces after each newline.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
