/*
 * Holds one string field, bound to the JSON key event_available through Gson's SerializedName,
 * with equals, hashCode and toString all based on that field; it has a setter but no getter, so
 * the value shows only through those three methods or through reflection.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PreferedEvent
 */


public class PreferedEvent   {
  @SerializedName("event_available")
  private String eventAvailable = null;

  public void setEventAvailable(String eventAvailable) {
    this.eventAvailable = eventAvailable;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PreferedEvent preferedEvent = (PreferedEvent) o;
    return Objects.equals(this.eventAvailable, preferedEvent.eventAvailable);
  }

  @Override
  public int hashCode() {
    // Objects.hash over one field gives 31 plus the string's hash, so a null value hashes to 31.
    return Objects.hash(eventAvailable);
  }


  @Override
  public String toString() {
    return 
      "class PreferedEvent {\n"
      +"    eventAvailable: " + toIndentedString(eventAvailable) + "\n"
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
