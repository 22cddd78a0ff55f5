/*
 * Holds a user account as read from JSON: id, email, names, avatar URL, join and last-login times,
 * and a temporary-password flag. Gson fills the eight private fields by reflection through their
 * @SerializedName keys. There are no setters, so after deserialization the object is only read
 * through getters. Equality, hashing and toString all cover every field.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * User
 */


public class User   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("first_name")
  private String firstName = null;

  @SerializedName("last_name")
  private String lastName = null;

  @SerializedName("avatar")
  private String avatar = null;

  /**
   * These are Joda DateTime values, and equality compares both instant and chronology, so the same
   * join time held in different zones compares unequal.
   */
  @SerializedName("date_joined")
  private DateTime dateJoined = null;

  @SerializedName("last_login")
  private DateTime lastLogin = null;

  /**
   * Null when the key is absent. isTempPassword returns the boxed value, so a caller testing if
   * (user.isTempPassword()) throws NullPointerException on null.
   */
  @SerializedName("temp_password")
  private Boolean tempPassword = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Get email
   * @return email
  **/
  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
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

  /**
   * Get dateJoined
   * @return dateJoined
  **/
  @ApiModelProperty(value = "")
  public DateTime getDateJoined() {
    return dateJoined;
  }

  /**
   * Get lastLogin
   * @return lastLogin
  **/
  @ApiModelProperty(value = "")
  public DateTime getLastLogin() {
    return lastLogin;
  }

  /**
   * The password is temporary and must be changed
   * @return tempPassword
  **/
  @ApiModelProperty(value = "The password is temporary and must be changed")
  public Boolean isTempPassword() {
    return tempPassword;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    User user = (User) o;
    // Because lastLogin is part of equality, the same account fetched before and after a new login
    // gives two unequal User objects.
    return Objects.equals(this.id, user.id) &&
        Objects.equals(this.email, user.email) &&
        Objects.equals(this.firstName, user.firstName) &&
        Objects.equals(this.lastName, user.lastName) &&
        Objects.equals(this.avatar, user.avatar) &&
        Objects.equals(this.dateJoined, user.dateJoined) &&
        Objects.equals(this.lastLogin, user.lastLogin) &&
        Objects.equals(this.tempPassword, user.tempPassword);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the same eight fields keeps hashCode consistent with equals, and a null
    // field adds 0 to the hash.
    return Objects.hash(id, email, firstName, lastName, avatar, dateJoined, lastLogin, tempPassword);
  }


  @Override
  public String toString() {
    return 
      "class User {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    email: " + toIndentedString(email) + "\n"
      +"    firstName: " + toIndentedString(firstName) + "\n"
      +"    lastName: " + toIndentedString(lastName) + "\n"
      +"    avatar: " + toIndentedString(avatar) + "\n"
      +"    dateJoined: " + toIndentedString(dateJoined) + "\n"
      +"    lastLogin: " + toIndentedString(lastLogin) + "\n"
      +"    tempPassword: " + toIndentedString(tempPassword) + "\n"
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
