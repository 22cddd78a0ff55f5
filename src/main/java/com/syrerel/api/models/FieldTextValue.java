/*
 * Holds the entered value of one text field: the field's id and its text. Both have setters, so a
 * caller can build one and have Gson write it as JSON under the keys id and value. equals,
 * hashCode and toString use these two fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * FieldTextValue
 */


public class FieldTextValue   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("value")
  private String value = null;

  /**
   * Id of the text field
   * @return id
  **/
  @ApiModelProperty(value = "Id of the text field")
  public Long getId() {
    return id;
  }

  /**
   * The id is expected to match the id of a text field, such as the id of a FieldText in a
   * FieldsSchema.
   */
  public void setId(Long id) {
    this.id = id;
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
   * Both fields are part of hashCode, so changing either on a value already stored in a HashSet
   * leaves it under its old hash.
   */
  public void setValue(String value) {
    this.value = value;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FieldTextValue fieldTextValue = (FieldTextValue) o;
    // A null value equals only another null value; an empty string is not treated as null.
    return Objects.equals(this.id, fieldTextValue.id) &&
        Objects.equals(this.value, fieldTextValue.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, value);
  }


  @Override
  public String toString() {
    return 
      "class FieldTextValue {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    value: " + toIndentedString(value) + "\n"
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
