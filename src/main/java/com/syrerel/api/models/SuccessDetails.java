/*
 * Wraps one detail string taken from the JSON detail key. Gson sets the field by reflection and
 * callers read it through getDetail, while equality, hashing and printing all rest on that one
 * value.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SuccessDetails
 */


public class SuccessDetails   {
  @SerializedName("detail")
  private String detail = null;

  /**
   * Get detail
   * @return detail
  **/
  @ApiModelProperty(value = "")
  public String getDetail() {
    return detail;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SuccessDetails successDetails = (SuccessDetails) o;
    return Objects.equals(this.detail, successDetails.detail);
  }

  @Override
  public int hashCode() {
    return Objects.hash(detail);
  }


  @Override
  public String toString() {
    return 
      "class SuccessDetails {\n"
      +"    detail: " + toIndentedString(detail) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null prints as the word null, so a response without a detail key shows detail: null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
