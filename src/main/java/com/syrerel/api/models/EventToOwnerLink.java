/*
 * Holds one link between an event and an attendee, keyed in JSON as id, event and attendee. The
 * link id is only filled by Gson deserialization, while event and attendee also have setters so a
 * caller can fill them before the object is written out. equals, hashCode and toString share the
 * same three fields, and the event id is a String while the attendee id is a Long.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EventToOwnerLink
 */


public class EventToOwnerLink   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("event")
  private String event = null;

  @SerializedName("attendee")
  private Long attendee = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Id of the event
   * @return event
  **/
  @ApiModelProperty(value = "Id of the event")
  public String getEvent() {
    return event;
  }

  /**
   * event is part of hashCode, so changing it on a link already stored in a HashSet or used as a
   * HashMap key leaves that entry under the old hash.
   */
  public void setEvent(String event) {
    this.event = event;
  }

  /**
   * Id of the attendee
   * @return attendee
  **/
  @ApiModelProperty(value = "Id of the attendee")
  public Long getAttendee() {
    return attendee;
  }

  /**
   * Passing null clears the attendee; equals then matches only links whose attendee is also null.
   */
  public void setAttendee(Long attendee) {
    this.attendee = attendee;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EventToOwnerLink eventToOwnerLink = (EventToOwnerLink) o;
    // Compared field by field with Objects.equals, so a null on both sides counts as a match.
    return Objects.equals(this.id, eventToOwnerLink.id) &&
        Objects.equals(this.event, eventToOwnerLink.event) &&
        Objects.equals(this.attendee, eventToOwnerLink.attendee);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, event, attendee);
  }


  @Override
  public String toString() {
    return 
      "class EventToOwnerLink {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    event: " + toIndentedString(event) + "\n"
      +"    attendee: " + toIndentedString(attendee) + "\n"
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
