/*
 * Extends Module with one optional setting read from the attendee_can_create_thread key and
 * exposed through a read-only getter. Equality, hashing and text output add that value to the
 * Module results.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * DiscussionModule
 */


public class DiscussionModule extends Module {
  /**
   * A Boolean rather than a boolean, so an absent key leaves it null, which equals treats as
   * different from false.
   */
  @SerializedName("attendee_can_create_thread")
  private Boolean attendeeCanCreateThread = null;

  /**
   * Get attendeeCanCreateThread
   * @return attendeeCanCreateThread
  **/
  @ApiModelProperty(value = "")
  public Boolean isAttendeeCanCreateThread() {
    return attendeeCanCreateThread;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DiscussionModule discussionModule = (DiscussionModule) o;
    return Objects.equals(this.attendeeCanCreateThread, discussionModule.attendeeCanCreateThread) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // super.hashCode is hashed in with the flag, matching the way equals also calls super.equals.
    return Objects.hash(attendeeCanCreateThread, super.hashCode());
  }


  @Override
  public String toString() {
    return 
      "class DiscussionModule {\n"
      +"    " + toIndentedString(super.toString()) + "\n"
      +"    attendeeCanCreateThread: " + toIndentedString(attendeeCanCreateThread) + "\n"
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
