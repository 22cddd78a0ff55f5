/*
 * Holds two JSON-mapped lists, text field values under "fields" and filter field values under
 * "filters". Both start as empty ArrayLists, so the add methods can append without a null check.
 * The add methods return this so calls can be chained, while the setters replace a whole list.
 * equals, hashCode and toString all read the same two lists, so two instances are equal when their
 * lists hold equal elements in the same order.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * FieldsValues
 */


public class FieldsValues   {
  @SerializedName("fields")
  private List<FieldTextValue> fields = new ArrayList<FieldTextValue>();

  @SerializedName("filters")
  private List<FieldFilterValue> filters = new ArrayList<FieldFilterValue>();

  /**
   * Appends to whatever list is currently stored; after setFields(null) this throws
   * NullPointerException.
   */
  public FieldsValues addFieldsItem(FieldTextValue fieldsItem) {
    this.fields.add(fieldsItem);
    return this;
  }

  /**
   * Values of text fields
   * @return fields
  **/
  @ApiModelProperty(required = true, value = "Values of text fields")
  public List<FieldTextValue> getFields() {
    return fields;
  }

  /**
   * Stores the given reference without copying, so later changes to the caller's list show up in
   * this object and in its hashCode.
   */
  public void setFields(List<FieldTextValue> fields) {
    this.fields = fields;
  }

  public FieldsValues addFiltersItem(FieldFilterValue filtersItem) {
    this.filters.add(filtersItem);
    return this;
  }

  /**
   * Values of filter fields
   * @return filters
  **/
  @ApiModelProperty(required = true, value = "Values of filter fields")
  public List<FieldFilterValue> getFilters() {
    return filters;
  }

  public void setFilters(List<FieldFilterValue> filters) {
    this.filters = filters;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FieldsValues fieldsValues = (FieldsValues) o;
    return Objects.equals(this.fields, fieldsValues.fields) &&
        Objects.equals(this.filters, fieldsValues.filters);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fields, filters);
  }


  @Override
  public String toString() {
    return 
      "class FieldsValues {\n"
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
    // Indents every nested line, so "a\nb" becomes "a\n    b" and fits under the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
