/*
 * Builds a request body with a user's first name, last name and email through three fluent
 * setters. Each setter returns this, so they chain in any order. There are no getters, so the
 * values leave only through serialization, equality or toString.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * UpdateUserData
 */


public class UpdateUserData   {
  @SerializedName("first_name")
  private String firstName = null;

  @SerializedName("last_name")
  private String lastName = null;

  @SerializedName("email")
  private String email = null;

  /**
   * For example, new UpdateUserData().firstName("x") sets only the first name, leaving lastName
   * and email null. A later call on the same object overwrites the earlier value.
   */
  public UpdateUserData firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public UpdateUserData lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public UpdateUserData email(String email) {
    this.email = email;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UpdateUserData updateUserData = (UpdateUserData) o;
    // Compares all three fields with Objects.equals, so two bodies with the same names but one
    // missing email are unequal.
    return Objects.equals(this.firstName, updateUserData.firstName) &&
        Objects.equals(this.lastName, updateUserData.lastName) &&
        Objects.equals(this.email, updateUserData.email);
  }

  @Override
  public int hashCode() {
    return Objects.hash(firstName, lastName, email);
  }


  @Override
  public String toString() {
    return 
      "class UpdateUserData {\n"
      +"    firstName: " + toIndentedString(firstName) + "\n"
      +"    lastName: " + toIndentedString(lastName) + "\n"
      +"    email: " + toIndentedString(email) + "\n"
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
