package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * WebLinkList
 */


public class WebLinkList   {
  @SerializedName("results")
  private List<WebLink> results = new ArrayList<WebLink>();

  @SerializedName("next")
  private String next = null;

  /**
   * One page of results
   * @return results
  **/
  @ApiModelProperty(required = true, value = "One page of results")
  public List<WebLink> getResults() {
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
    WebLinkList webLinkList = (WebLinkList) o;
    return Objects.equals(this.results, webLinkList.results) &&
        Objects.equals(this.next, webLinkList.next);
  }

  @Override
  public int hashCode() {
    return Objects.hash(results, next);
  }


  @Override
  public String toString() {
    return 
      "class WebLinkList {\n"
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
