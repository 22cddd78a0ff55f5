/*
 * Carries the five string fields of a registration request, which Gson writes under the snake_case
 * keys named in each @SerializedName. Callers build it by chaining the fluent setters, each of
 * which stores its argument and returns the same instance. equals, hashCode and toString all read
 * the same five fields, so the three agree on what makes two requests the same.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * RegisterRequest
 */


public class RegisterRequest   {
  @SerializedName("first_name")
  private String firstName = null;

  @SerializedName("last_name")
  private String lastName = null;

  @SerializedName("email")
  private String email = null;

  /**
   * This class never compares password1 with password2; an instance holding two different values
   * is still built and serialized as it is.
   */
  @SerializedName("password1")
  private String password1 = null;

  @SerializedName("password2")
  private String password2 = null;

  /**
   * Returns this so calls can chain, e.g. new RegisterRequest().firstName("a").email("b"); passing
   * null puts the field back to its default of null.
   */
  public RegisterRequest firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public RegisterRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public RegisterRequest email(String email) {
    this.email = email;
    return this;
  }

  public RegisterRequest password1(String password1) {
    this.password1 = password1;
    return this;
  }

  public RegisterRequest password2(String password2) {
    this.password2 = password2;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact class check means an instance of a subclass never equals a plain RegisterRequest,
    // even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RegisterRequest registerRequest = (RegisterRequest) o;
    return Objects.equals(this.firstName, registerRequest.firstName) &&
        Objects.equals(this.lastName, registerRequest.lastName) &&
        Objects.equals(this.email, registerRequest.email) &&
        Objects.equals(this.password1, registerRequest.password1) &&
        Objects.equals(this.password2, registerRequest.password2);
  }

  @Override
  public int hashCode() {
    return Objects.hash(firstName, lastName, email, password1, password2);
  }


  @Override
  public String toString() {
    return 
      "class RegisterRequest {\n"
      +"    firstName: " + toIndentedString(firstName) + "\n"
      +"    lastName: " + toIndentedString(lastName) + "\n"
      +"    email: " + toIndentedString(email) + "\n"
      +"    password1: " + toIndentedString(password1) + "\n"
      +"    password2: " + toIndentedString(password2) + "\n"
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
