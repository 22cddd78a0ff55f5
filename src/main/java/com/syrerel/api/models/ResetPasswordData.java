/*
 * Holds the single email value of a password reset request, serialized by Gson under the key
 * email. The fluent email setter returns the instance for chaining, and equality, hash and text
 * form all depend on that one field.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ResetPasswordData
 */


public class ResetPasswordData   {
  @SerializedName("email")
  private String email = null;

  public ResetPasswordData email(String email) {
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
    ResetPasswordData resetPasswordData = (ResetPasswordData) o;
    return Objects.equals(this.email, resetPasswordData.email);
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps its one argument in an array, so the result is 31 plus the email's hash,
    // or 31 when email is null; it differs from email.hashCode().
    return Objects.hash(email);
  }


  @Override
  public String toString() {
    return 
      "class ResetPasswordData {\n"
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
