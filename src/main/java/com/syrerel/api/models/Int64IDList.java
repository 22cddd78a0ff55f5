package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Int64IDList
 */


public class Int64IDList   {
  @SerializedName("results")
  private List<Long> results = new ArrayList<Long>();

  @SerializedName("next")
  private String next = null;

  /**
   * Ids of deleted objects
   * @return results
  **/
  @ApiModelProperty(required = true, value = "Ids of deleted objects")
  public List<Long> getResults() {
    return results;
  }

  /**
   * Cursor of the next page, null on the last page
   * @return next
  **/
  @ApiModelProperty(value = "Cursor of the next page, null on the last page")
  public String getNext() {
    return next;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Int64IDList int64IDList = (Int64IDList) o;
    return Objects.equals(this.results, int64IDList.results) &&
        Objects.equals(this.next, int64IDList.next);
  }

  @Override
  public int hashCode() {
    return Objects.hash(results, next);
  }


  @Override
  public String toString() {
    return 
      "class Int64IDList {\n"
      +"    results: " + toIndentedString(results) + "\n"
      +"    next: " + toIndentedString(next) + "\n"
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
