/*
 * Wraps a list of EventToListItemLink objects under the JSON key "data" and exposes it through a
 * read-only getter.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * InlineResponse2001
 */


public class InlineResponse2001   {
  /**
   * Starts as null rather than as an empty list, so iterating the result of getData without a null
   * check can throw NullPointerException.
   */
  @SerializedName("data")
  private List<EventToListItemLink> data = null;

  /**
   * Saved links
   * @return data
  **/
  @ApiModelProperty(value = "Saved links")
  public List<EventToListItemLink> getData() {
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
    InlineResponse2001 inlineResponse2001 = (InlineResponse2001) o;
    // Delegates to List.equals, so the order of elements matters: [a, b] is not equal to [b, a].
    return Objects.equals(this.data, inlineResponse2001.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }


  @Override
  public String toString() {
    return 
      "class InlineResponse2001 {\n"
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
