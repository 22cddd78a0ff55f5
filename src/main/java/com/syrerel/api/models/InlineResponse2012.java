/*
 * Wraps a list of EventReminder objects under the JSON key "data" and exposes it through a
 * read-only getter.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * InlineResponse2012
 */


public class InlineResponse2012   {
  /**
   * Starts as null rather than as an empty list, so callers must check for null before reading
   * reminders from getData.
   */
  @SerializedName("data")
  private List<EventReminder> data = null;

  /**
   * Saved reminders
   * @return data
  **/
  @ApiModelProperty(value = "Saved reminders")
  public List<EventReminder> getData() {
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
    InlineResponse2012 inlineResponse2012 = (InlineResponse2012) o;
    // Delegates to List.equals, so both lists must have the same length and hold equal reminders
    // at each position.
    return Objects.equals(this.data, inlineResponse2012.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data);
  }


  @Override
  public String toString() {
    return 
      "class InlineResponse2012 {\n"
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
    // Indents the list's nested output four spaces so it sits under the data label.
    return o.toString().replace("\n", "\n    ");
  }

}
