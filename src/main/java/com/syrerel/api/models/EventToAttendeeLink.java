/*
 * Records one attendee's tie to an event together with an attendance status, mapped by Gson from
 * snake_case keys. The event side is a String id and the attendee side a Long id. Status goes
 * through the nested StatusEnum, whose adapter writes and reads the lower-case strings
 * "confirmed", "requested", "invited" and "declined". equals, hashCode and toString cover the same
 * four fields.
 */
package com.syrerel.api.models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.Objects;

/**
 * EventToAttendeeLink
 */


public class EventToAttendeeLink   {
  /**
   * The link's own id is numeric, while the event it points at uses a string id.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("event")
  private String event = null;

  @SerializedName("attendee")
  private Long attendee = null;

  /**
   * Attendance status
   */
  @JsonAdapter(StatusEnum.Adapter.class)
  public enum StatusEnum {
    /**
     * Wire strings are matched exactly, so reading is case-sensitive.
     */
    CONFIRMED("confirmed"),
    REQUESTED("requested"),
    INVITED("invited"),
    DECLINED("declined");

    private String value;

    StatusEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      return String.valueOf(value);
    }
    /**
     * Returns the first constant whose string equals text. Of the four constants, "declined"
     * matches the last one, and anything else, such as "DECLINED", returns null.
     */
    public static StatusEnum fromValue(String text) {
      for (StatusEnum b : StatusEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<StatusEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final StatusEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public StatusEnum read(final JsonReader jsonReader) throws IOException {
        // A status string outside the four known values yields a null status field instead of a
        // parse failure.
        String value = jsonReader.nextString();
        return StatusEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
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
   * Id of the attendee
   * @return attendee
  **/
  @ApiModelProperty(value = "Id of the attendee")
  public Long getAttendee() {
    return attendee;
  }

  public void setAttendee(Long attendee) {
    this.attendee = attendee;
  }

  /**
   * Attendance status
   * @return status
  **/
  @ApiModelProperty(value = "Attendance status")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass() equality rules out subclass instances.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EventToAttendeeLink eventToAttendeeLink = (EventToAttendeeLink) o;
    // Two links to the same event and attendee are still unequal when their ids or statuses
    // differ.
    return Objects.equals(this.id, eventToAttendeeLink.id) &&
        Objects.equals(this.event, eventToAttendeeLink.event) &&
        Objects.equals(this.attendee, eventToAttendeeLink.attendee) &&
        Objects.equals(this.status, eventToAttendeeLink.status);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, event, attendee, status);
  }


  @Override
  public String toString() {
    return 
      "class EventToAttendeeLink {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    event: " + toIndentedString(event) + "\n"
      +"    attendee: " + toIndentedString(attendee) + "\n"
      +"    status: " + toIndentedString(status) + "\n"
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
    // Each newline in nested output is followed by four added spaces, so continuation lines indent
    // under the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
