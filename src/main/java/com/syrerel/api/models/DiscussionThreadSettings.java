/*
 * Holds a thread's settings, which Gson maps from the "notifications_enabled" key; equals,
 * hashCode and toString are built on that single field, and DiscussionThread compares and prints
 * the settings through those methods.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * DiscussionThreadSettings
 */


public class DiscussionThreadSettings   {
  @SerializedName("notifications_enabled")
  private Boolean notificationsEnabled = null;

  /**
   * Get notificationsEnabled
   * @return notificationsEnabled
  **/
  @ApiModelProperty(value = "")
  public Boolean isNotificationsEnabled() {
    // May be null when the key is absent, so unboxing needs a null check.
    return notificationsEnabled;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DiscussionThreadSettings discussionThreadSettings = (DiscussionThreadSettings) o;
    return Objects.equals(this.notificationsEnabled, discussionThreadSettings.notificationsEnabled);
  }

  @Override
  public int hashCode() {
    return Objects.hash(notificationsEnabled);
  }


  @Override
  public String toString() {
    return 
      "class DiscussionThreadSettings {\n"
      +"    notificationsEnabled: " + toIndentedString(notificationsEnabled) + "\n"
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
    // Nested output gets four extra spaces after each newline, so it lines up when embedded in a
    // parent's toString.
    return o.toString().replace("\n", "\n    ");
  }

}
