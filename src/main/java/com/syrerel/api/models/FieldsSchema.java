/*
 * Holds the full field layout as read by Gson: a list of FieldText text fields and a list of
 * FieldFilter choice fields. There are no setters, so both lists are filled by deserialization.
 * equals, hashCode and toString compare and print both lists, and the nested items print indented
 * under their labels.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * FieldsSchema
 */


public class FieldsSchema   {
  /**
   * Starts as an empty list, so an instance whose JSON has no fields key reports an empty list.
   */
  @SerializedName("fields")
  private List<FieldText> fields = new ArrayList<FieldText>();

  /**
   * Starts as an empty list too; each FieldFilter in it carries its own list of choices.
   */
  @SerializedName("filters")
  private List<FieldFilter> filters = new ArrayList<FieldFilter>();

  /**
   * Text fields
   * @return fields
  **/
  @ApiModelProperty(required = true, value = "Text fields")
  public List<FieldText> getFields() {
    return fields;
  }

  /**
   * Filter (choice) fields
   * @return filters
  **/
  @ApiModelProperty(required = true, value = "Filter (choice) fields")
  public List<FieldFilter> getFilters() {
    return filters;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FieldsSchema fieldsSchema = (FieldsSchema) o;
    // The lists compare element by element in order, so the same fields listed in a different
    // order are not equal.
    return Objects.equals(this.fields, fieldsSchema.fields) &&
        Objects.equals(this.filters, fieldsSchema.filters);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fields, filters);
  }


  @Override
  public String toString() {
    return 
      "class FieldsSchema {\n"
      +"    fields: " + toIndentedString(fields) + "\n"
      +"    filters: " + toIndentedString(filters) + "\n"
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
