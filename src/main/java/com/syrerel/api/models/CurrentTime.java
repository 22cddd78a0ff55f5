/*
 * Wraps the server time returned as JSON in one string field that Gson fills from the time key.
 * Equality, hashing and text output are based on that string alone.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CurrentTime
 */


public class CurrentTime   {
  /**
   * Stored as received, with no parsing into a date type, so comparisons are exact string matches.
   */
  @SerializedName("time")
  private String time = null;

  /**
   * Current server time
   * @return time
  **/
  @ApiModelProperty(value = "Current server time")
  public String getTime() {
    return time;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CurrentTime currentTime = (CurrentTime) o;
    return Objects.equals(this.time, currentTime.time);
  }

  @Override
  public int hashCode() {
    return Objects.hash(time);
  }


  @Override
  public String toString() {
    return 
      "class CurrentTime {\n"
      +"    time: " + toIndentedString(time) + "\n"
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
