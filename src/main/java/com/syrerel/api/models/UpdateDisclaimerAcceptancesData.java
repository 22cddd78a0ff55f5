/*
 * Builds a request body with one accepted flag, set through the fluent accepted method. The class
 * has no getter, so the value can be read back only through equals, hashCode, toString or
 * serialization.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * UpdateDisclaimerAcceptancesData
 */


public class UpdateDisclaimerAcceptancesData   {
  /**
   * A boxed Boolean with three states: true, false, or null when accepted was never called or was
   * called with null.
   */
  @SerializedName("accepted")
  private Boolean accepted = null;

  public UpdateDisclaimerAcceptancesData accepted(Boolean accepted) {
    this.accepted = accepted;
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
    UpdateDisclaimerAcceptancesData updateDisclaimerAcceptancesData = (UpdateDisclaimerAcceptancesData) o;
    // A body whose flag was never set equals another unset one, but not one set to false.
    return Objects.equals(this.accepted, updateDisclaimerAcceptancesData.accepted);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accepted);
  }


  @Override
  public String toString() {
    return 
      "class UpdateDisclaimerAcceptancesData {\n"
      +"    accepted: " + toIndentedString(accepted) + "\n"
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
