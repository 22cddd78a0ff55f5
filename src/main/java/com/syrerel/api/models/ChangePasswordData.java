/*
 * Collects the old password and the new password entered twice for a password change. Chained
 * setters each store one value and return the same object, so a request body can be built in one
 * expression. There are no getters; the SerializedName keys old_password, new_password1 and
 * new_password2 give the JSON names the fields are written under.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ChangePasswordData
 */


public class ChangePasswordData   {
  @SerializedName("old_password")
  private String oldPassword = null;

  @SerializedName("new_password1")
  private String newPassword1 = null;

  @SerializedName("new_password2")
  private String newPassword2 = null;

  /**
   * Returns this rather than a new object, so a chain such as new
   * ChangePasswordData().oldPassword(a).newPassword1(b).newPassword2(b) fills one instance.
   */
  public ChangePasswordData oldPassword(String oldPassword) {
    this.oldPassword = oldPassword;
    return this;
  }

  public ChangePasswordData newPassword1(String newPassword1) {
    this.newPassword1 = newPassword1;
    return this;
  }

  public ChangePasswordData newPassword2(String newPassword2) {
    this.newPassword2 = newPassword2;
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
    ChangePasswordData changePasswordData = (ChangePasswordData) o;
    // The two new-password fields are compared separately, and nothing in this class checks that
    // newPassword1 and newPassword2 hold the same text.
    return Objects.equals(this.oldPassword, changePasswordData.oldPassword) &&
        Objects.equals(this.newPassword1, changePasswordData.newPassword1) &&
        Objects.equals(this.newPassword2, changePasswordData.newPassword2);
  }

  @Override
  public int hashCode() {
    return Objects.hash(oldPassword, newPassword1, newPassword2);
  }


  @Override
  public String toString() {
    return 
      "class ChangePasswordData {\n"
      +"    oldPassword: " + toIndentedString(oldPassword) + "\n"
      +"    newPassword1: " + toIndentedString(newPassword1) + "\n"
      +"    newPassword2: " + toIndentedString(newPassword2) + "\n"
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
