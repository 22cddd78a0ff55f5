/*
 * Describes one option of a filter field as read by Gson: its id, its text, its color, its order
 * and whether it is the default. There are no setters, so the values come only from
 * deserialization. equals, hashCode and toString cover all five fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * FieldsChoice
 */


public class FieldsChoice   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("value")
  private String value = null;

  /**
   * Stored just as the JSON gives it; this class does not check or parse the color format.
   */
  @SerializedName("color")
  private String color = null;

  /**
   * A boxed Integer read from the JSON key order; null when that key is absent.
   */
  @SerializedName("order")
  private Integer order = null;

  /**
   * Read from the JSON key is_default; a null here means the key was missing, not false.
   */
  @SerializedName("is_default")
  private Boolean isDefault = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Get value
   * @return value
  **/
  @ApiModelProperty(value = "")
  public String getValue() {
    return value;
  }

  /**
   * HEX (RGB) code
   * @return color
  **/
  @ApiModelProperty(value = "HEX (RGB) code")
  public String getColor() {
    return color;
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
   * Get isDefault
   * @return isDefault
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsDefault() {
    return isDefault;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FieldsChoice fieldsChoice = (FieldsChoice) o;
    // Every field takes part, so two choices with the same id but a different color or order are
    // not equal.
    return Objects.equals(this.id, fieldsChoice.id) &&
        Objects.equals(this.value, fieldsChoice.value) &&
        Objects.equals(this.color, fieldsChoice.color) &&
        Objects.equals(this.order, fieldsChoice.order) &&
        Objects.equals(this.isDefault, fieldsChoice.isDefault);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, value, color, order, isDefault);
  }


  @Override
  public String toString() {
    return 
      "class FieldsChoice {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    value: " + toIndentedString(value) + "\n"
      +"    color: " + toIndentedString(color) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    isDefault: " + toIndentedString(isDefault) + "\n"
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
