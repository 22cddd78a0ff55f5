/*
 * Read-only Gson model of an attendee's identity and avatar under the keys id, first_name,
 * last_name and avatar, the same keys the full Attendee uses for those fields. Its equals,
 * hashCode and toString cover just these four.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * AttendeeShortInfo
 */


public class AttendeeShortInfo   {
  @SerializedName("id")
  private Long id = null;

  /**
   * Each name part may be null on its own, so code that joins them into a display name has to
   * handle each one separately.
   */
  @SerializedName("first_name")
  private String firstName = null;

  @SerializedName("last_name")
  private String lastName = null;

  @SerializedName("avatar")
  private String avatar = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Get firstName
   * @return firstName
  **/
  @ApiModelProperty(value = "")
  public String getFirstName() {
    return firstName;
  }

  /**
   * Get lastName
   * @return lastName
  **/
  @ApiModelProperty(value = "")
  public String getLastName() {
    return lastName;
  }

  /**
   * Avatar URL
   * @return avatar
  **/
  @ApiModelProperty(value = "Avatar URL")
  public String getAvatar() {
    return avatar;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AttendeeShortInfo attendeeShortInfo = (AttendeeShortInfo) o;
    // Uses getClass rather than instanceof, so a subclass instance never equals a plain
    // AttendeeShortInfo even when it holds the same four values.
    return Objects.equals(this.id, attendeeShortInfo.id) &&
        Objects.equals(this.firstName, attendeeShortInfo.firstName) &&
        Objects.equals(this.lastName, attendeeShortInfo.lastName) &&
        Objects.equals(this.avatar, attendeeShortInfo.avatar);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the four compared fields, so instances that are equal also hash alike.
    return Objects.hash(id, firstName, lastName, avatar);
  }


  @Override
  public String toString() {
    // Prints null for any field the JSON left out, because toIndentedString turns a null into the
    // word null.
    return 
      "class AttendeeShortInfo {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    firstName: " + toIndentedString(firstName) + "\n"
      +"    lastName: " + toIndentedString(lastName) + "\n"
      +"    avatar: " + toIndentedString(avatar) + "\n"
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
