/*
 * Extends Module with list settings: a title for an assets section, the id of a filter used for
 * default grouping and a FieldsSchema for the list items' custom fields. All three are read-only
 * and stay null until a value is filled in. equals, hashCode and toString each combine these
 * fields with the Module part of the object.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ListModule
 */


public class ListModule extends Module {
  @SerializedName("assets_section_title")
  private String assetsSectionTitle = null;

  /**
   * Holds only the Long id of a filter, so finding the filter itself takes a lookup by that id;
   * null means no id was given.
   */
  @SerializedName("default_group_by")
  private Long defaultGroupBy = null;

  @SerializedName("list_item_custom_fields")
  private FieldsSchema listItemCustomFields = null;

  /**
   * Get assetsSectionTitle
   * @return assetsSectionTitle
  **/
  @ApiModelProperty(value = "")
  public String getAssetsSectionTitle() {
    return assetsSectionTitle;
  }

  /**
   * Id of the filter to group by
   * @return defaultGroupBy
  **/
  @ApiModelProperty(value = "Id of the filter to group by")
  public Long getDefaultGroupBy() {
    return defaultGroupBy;
  }

  /**
   * Get listItemCustomFields
   * @return listItemCustomFields
  **/
  @ApiModelProperty(value = "")
  public FieldsSchema getListItemCustomFields() {
    return listItemCustomFields;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListModule listModule = (ListModule) o;
    // Compares this class's own fields first and calls Module.equals last, so a mismatch here
    // returns false without running the superclass comparison.
    return Objects.equals(this.assetsSectionTitle, listModule.assetsSectionTitle) &&
        Objects.equals(this.defaultGroupBy, listModule.defaultGroupBy) &&
        Objects.equals(this.listItemCustomFields, listModule.listItemCustomFields) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Passing super.hashCode() as the last element keeps hashCode consistent with equals, which
    // also depends on Module.
    return Objects.hash(assetsSectionTitle, defaultGroupBy, listItemCustomFields, super.hashCode());
  }


  @Override
  public String toString() {
    // The Module string appears first, indented, followed by this class's three fields.
    return 
      "class ListModule {\n"
      +"    " + toIndentedString(super.toString()) + "\n"
      +"    assetsSectionTitle: " + toIndentedString(assetsSectionTitle) + "\n"
      +"    defaultGroupBy: " + toIndentedString(defaultGroupBy) + "\n"
      +"    listItemCustomFields: " + toIndentedString(listItemCustomFields) + "\n"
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
