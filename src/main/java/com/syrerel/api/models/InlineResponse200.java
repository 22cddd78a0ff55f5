/*
 * Wraps a list of EventToAttendeeLink objects under the JSON key "data" and exposes it through a
 * read-only getter.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * InlineResponse200
 */


public class InlineResponse200   {
  /**
   * Starts as null, not as an empty list, so callers must check for null before iterating unless a
   * value was deserialized into it.
   */
  @SerializedName("data")
  private List<EventToAttendeeLink> data = null;

  /**
   * Saved links
   * @return data
  **/
  @ApiModelProperty(value = "Saved links")
  public List<EventToAttendeeLink> getData() {
    return data;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InlineResponse200 inlineResponse200 = (InlineResponse200) o;
    // Two responses are equal when both lists are null or when they hold equal elements in the
    // same order.
    return Objects.equals(this.data, inlineResponse200.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }


  @Override
  public String toString() {
    return 
      "class InlineResponse200 {\n"
      +"    data: " + toIndentedString(data) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      // A null list prints as the word null instead of throwing.
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
