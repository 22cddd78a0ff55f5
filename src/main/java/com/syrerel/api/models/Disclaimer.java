/*
 * Represents one disclaimer entry read from JSON: an id, a title, HTML text and a position. Gson
 * fills the fields by serialized name, and the read-only getters return them. Equality, hashing
 * and text output cover all four fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Disclaimer
 */


public class Disclaimer   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("title")
  private String title = null;

  /**
   * Held as raw HTML text; nothing in this class escapes or parses it.
   */
  @SerializedName("text")
  private String text = null;

  @SerializedName("order")
  private Integer order = null;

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
    Disclaimer disclaimer = (Disclaimer) o;
    // Two disclaimers match only when id, title, text and order all match, so the same id with
    // changed text counts as a different disclaimer.
    return Objects.equals(this.id, disclaimer.id) &&
        Objects.equals(this.title, disclaimer.title) &&
        Objects.equals(this.text, disclaimer.text) &&
        Objects.equals(this.order, disclaimer.order);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, title, text, order);
  }


  @Override
  public String toString() {
    // If the HTML text spans several lines, toIndentedString pushes each continuation line four
    // spaces in.
    return 
      "class Disclaimer {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    title: " + toIndentedString(title) + "\n"
      +"    text: " + toIndentedString(text) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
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
