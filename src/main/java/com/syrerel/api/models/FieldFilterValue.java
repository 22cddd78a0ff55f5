/*
 * Holds the chosen value of one filter field: the filter's id and the ids of the picked choices.
 * Both fields have setters, so a caller can build one and have Gson write it as JSON with the keys
 * id and value. equals and hashCode compare the id and the whole list.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * FieldFilterValue
 */


public class FieldFilterValue   {
  @SerializedName("id")
  private Long id = null;

  /**
   * Unlike the list fields of the other models this starts as null, not as an empty list, so
   * getValue returns null until setValue is called or the JSON supplies a value.
   */
  @SerializedName("value")
  private List<Long> value = null;

  /**
   * Id of the filter field
   * @return id
  **/
  @ApiModelProperty(value = "Id of the filter field")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Ids of the chosen choices
   * @return value
  **/
  @ApiModelProperty(value = "Ids of the chosen choices")
  public List<Long> getValue() {
    return value;
  }

  /**
   * Keeps the given list itself, so later changes made by the caller to that list show up in this
   * object and in its hashCode.
   */
  public void setValue(List<Long> value) {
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
    FieldFilterValue fieldFilterValue = (FieldFilterValue) o;
    // The lists compare by element order; [3, 5] and [5, 3] are not equal.
    return Objects.equals(this.id, fieldFilterValue.id) &&
        Objects.equals(this.value, fieldFilterValue.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, value);
  }


  @Override
  public String toString() {
    return 
      "class FieldFilterValue {\n"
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
