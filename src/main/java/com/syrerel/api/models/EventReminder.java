/*
 * Links a reminder to an event as a small JSON-mapped record. Gson reads and writes the "id",
 * "event" and "reminder" keys, and equals, hashCode and toString all work over those three fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EventReminder
 */


public class EventReminder   {
  @SerializedName("id")
  private String id = null;

  /**
   * Holds the String id of the event, matching the string ids used by Event.
   */
  @SerializedName("event")
  private String event = null;

  /**
   * Numeric offset held as a boxed Long. Nothing here fixes its unit, and null means the key was
   * absent.
   */
  @SerializedName("reminder")
  private Long reminder = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Id of the event
   * @return event
  **/
  @ApiModelProperty(value = "Id of the event")
  public String getEvent() {
    return event;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  /**
   * Reminder offset
   * @return reminder
  **/
  @ApiModelProperty(value = "Reminder offset")
  public Long getReminder() {
    return reminder;
  }

  public void setReminder(Long reminder) {
    this.reminder = reminder;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass() comparison keeps subclasses from equalling a plain EventReminder.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EventReminder eventReminder = (EventReminder) o;
    return Objects.equals(this.id, eventReminder.id) &&
        Objects.equals(this.event, eventReminder.event) &&
        Objects.equals(this.reminder, eventReminder.reminder);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal reminders hash alike.
    return Objects.hash(id, event, reminder);
  }


  @Override
  public String toString() {
    return 
      "class EventReminder {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    event: " + toIndentedString(event) + "\n"
      +"    reminder: " + toIndentedString(reminder) + "\n"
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
