/*
 * Collects an email, a password and a value named clone for serialization under JSON keys of the
 * same names. Each value is set through a fluent setter that returns this, so calls chain, for
 * example new LoginData().email(e).password(p). There are no getters, so the values are read only
 * through equals, hashCode, toString or serialization.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LoginData
 */


public class LoginData   {
  @SerializedName("email")
  private String email = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("clone")
  private String clone = null;

  public LoginData email(String email) {
    this.email = email;
    return this;
  }

  public LoginData password(String password) {
    this.password = password;
    return this;
  }

  /**
   * Takes a String and returns LoginData, so it overloads Object.clone rather than overriding it;
   * it sets a field and does not copy the object.
   */
  public LoginData clone(String clone) {
    this.clone = clone;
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
    LoginData loginData = (LoginData) o;
    // All three values must match, and two unset fields compare equal because both are null.
    return Objects.equals(this.email, loginData.email) &&
        Objects.equals(this.password, loginData.password) &&
        Objects.equals(this.clone, loginData.clone);
  }

  @Override
  public int hashCode() {
    return Objects.hash(email, password, clone);
  }


  @Override
  public String toString() {
    return 
      "class LoginData {\n"
      +"    email: " + toIndentedString(email) + "\n"
      +"    password: " + toIndentedString(password) + "\n"
      +"    clone: " + toIndentedString(clone) + "\n"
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
