/*
 * Holds one link between an event and a note, keyed in JSON as id, event and note. With no setters
 * and no constructor taking values, the fields are only filled by Gson deserialization. equals,
 * hashCode and toString all use the same three fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EventToNoteLink
 */


public class EventToNoteLink   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("event")
  private String event = null;

  @SerializedName("note")
  private String note = null;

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
   * Id of the note
   * @return note
  **/
  @ApiModelProperty(value = "Id of the note")
  public String getNote() {
    return note;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EventToNoteLink eventToNoteLink = (EventToNoteLink) o;
    // Objects.equals counts two nulls as equal, so two links with no fields set compare equal and
    // hash alike.
    return Objects.equals(this.id, eventToNoteLink.id) &&
        Objects.equals(this.event, eventToNoteLink.event) &&
        Objects.equals(this.note, eventToNoteLink.note);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, event, note);
  }


  @Override
  public String toString() {
    return 
      "class EventToNoteLink {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    event: " + toIndentedString(event) + "\n"
      +"    note: " + toIndentedString(note) + "\n"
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
    // Indents each line after the first by four spaces, so a value whose toString spans lines
    // stays nested under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
