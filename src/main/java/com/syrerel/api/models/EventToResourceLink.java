/*
 * Holds one link between an event and a resource, keyed in JSON as id, event and resource. The
 * fields are only filled by Gson deserialization, since there are no setters. The event id is a
 * String while the resource id is a Long, and equals, hashCode and toString all use the same three
 * fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EventToResourceLink
 */


public class EventToResourceLink   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("event")
  private String event = null;

  @SerializedName("resource")
  private Long resource = null;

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
   * Id of the resource
   * @return resource
  **/
  @ApiModelProperty(value = "Id of the resource")
  public Long getResource() {
    return resource;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EventToResourceLink eventToResourceLink = (EventToResourceLink) o;
    // Objects.equals counts two nulls as equal, so two links with no fields set compare equal.
    return Objects.equals(this.id, eventToResourceLink.id) &&
        Objects.equals(this.event, eventToResourceLink.event) &&
        Objects.equals(this.resource, eventToResourceLink.resource);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, event, resource);
  }


  @Override
  public String toString() {
    return 
      "class EventToResourceLink {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    event: " + toIndentedString(event) + "\n"
      +"    resource: " + toIndentedString(resource) + "\n"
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
    // Indents each line after the first by four spaces, so a multi-line value stays nested under
    // its label.
    return o.toString().replace("\n", "\n    ");
  }

}
