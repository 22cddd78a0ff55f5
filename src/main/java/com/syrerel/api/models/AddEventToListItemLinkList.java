/*
 * Request body that wraps EventToListItemLink items under the JSON key "data". It is built up by
 * chained addDataItem calls, and its equality, hash and printed form come only from that list.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * AddEventToListItemLinkList
 */


public class AddEventToListItemLinkList   {
  /**
   * Initialised to an empty list so that appending works on a new instance.
   */
  @SerializedName("data")
  private List<EventToListItemLink> data = new ArrayList<EventToListItemLink>();

  public AddEventToListItemLinkList addDataItem(EventToListItemLink dataItem) {
    this.data.add(dataItem);
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddEventToListItemLinkList addEventToListItemLinkList = (AddEventToListItemLinkList) o;
    // Equal lists in the same order make equal bodies, and the order of additions therefore
    // matters.
    return Objects.equals(this.data, addEventToListItemLinkList.data);
  }

  @Override
  public int hashCode() {
    // Hashes the one field that equals compares, so equal bodies share a hash code.
    return Objects.hash(data);
  }


  @Override
  public String toString() {
    return 
      "class AddEventToListItemLinkList {\n"
      +"    data: " + toIndentedString(data) + "\n"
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
