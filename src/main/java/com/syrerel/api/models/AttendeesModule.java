/*
 * Holds the attendee-list settings read from JSON, adding three optional values to those carried
 * by Module. Gson fills the private fields by their serialized names, and the read-only getters
 * return them unchanged. A key absent from the JSON therefore leaves its field at null. Equality,
 * hashing and the text form each combine these three fields with the result of the matching Module
 * method.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * AttendeesModule
 */


public class AttendeesModule extends Module {
  /**
   * Boxed rather than primitive, so a missing key stays null instead of becoming false.
   */
  @SerializedName("enable_chart")
  private Boolean enableChart = null;

  @SerializedName("description_field")
  private Long descriptionField = null;

  @SerializedName("default_group_by")
  private Long defaultGroupBy = null;

  /**
   * Org chart enabled
   * @return enableChart
  **/
  @ApiModelProperty(value = "Org chart enabled")
  public Boolean isEnableChart() {
    return enableChart;
  }

  /**
   * Get descriptionField
   * @return descriptionField
  **/
  @ApiModelProperty(value = "")
  public Long getDescriptionField() {
    return descriptionField;
  }

  /**
   * Id of the filter to group by
   * @return defaultGroupBy
  **/
  @ApiModelProperty(value = "Id of the filter to group by")
  public Long getDefaultGroupBy() {
    return defaultGroupBy;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass() rather than instanceof, so an AttendeesModule never equals an instance of a
    // subclass or another Module type, even with matching fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AttendeesModule attendeesModule = (AttendeesModule) o;
    // Own fields are compared first, and super.equals runs only if all three match, because &&
    // stops at the first false.
    return Objects.equals(this.enableChart, attendeesModule.enableChart) &&
        Objects.equals(this.descriptionField, attendeesModule.descriptionField) &&
        Objects.equals(this.defaultGroupBy, attendeesModule.defaultGroupBy) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(enableChart, descriptionField, defaultGroupBy, super.hashCode());
  }


  @Override
  public String toString() {
    // The Module text goes on its own line and is re-indented, so each of its inner lines sits
    // four spaces deeper than this header.
    return 
      "class AttendeesModule {\n"
      +"    " + toIndentedString(super.toString()) + "\n"
      +"    enableChart: " + toIndentedString(enableChart) + "\n"
      +"    descriptionField: " + toIndentedString(descriptionField) + "\n"
      +"    defaultGroupBy: " + toIndentedString(defaultGroupBy) + "\n"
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
