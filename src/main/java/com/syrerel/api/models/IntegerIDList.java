/*
 * Carries a list of Long ids under the JSON key "ids", with both a getter and a setter.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * IntegerIDList
 */


public class IntegerIDList   {
  /**
   * Begins as null and there is no add method, so a list has to be supplied through setIds before
   * it holds anything.
   */
  @SerializedName("ids")
  private List<Long> ids = null;

  /**
   * Get ids
   * @return ids
  **/
  @ApiModelProperty(value = "")
  public List<Long> getIds() {
    return ids;
  }

  /**
   * Stores the given reference as it is, so later changes to the caller's list appear in this
   * object and in its hashCode.
   */
  public void setIds(List<Long> ids) {
    this.ids = ids;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IntegerIDList integerIDList = (IntegerIDList) o;
    // Objects.equals treats two null lists as equal and a null list as unequal to an empty one.
    return Objects.equals(this.ids, integerIDList.ids);
  }

  @Override
  public int hashCode() {
    return Objects.hash(ids);
  }


  @Override
  public String toString() {
    return 
      "class IntegerIDList {\n"
      +"    ids: " + toIndentedString(ids) + "\n"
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
