/*
 * Carries a clone's login options read from JSON: the allowed authentication type names, the SAML
 * identity provider details and a label for the SAML option. Gson fills the three fields by
 * serialized name, and the read-only getters return them. Equality, hashing and text output all
 * use the same three fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * CloneAuthSettings
 */


public class CloneAuthSettings   {
  /**
   * The type names are kept as plain strings, so any name in the response is accepted unchanged;
   * the list stays null when the key is absent.
   */
  @SerializedName("auth_types")
  private List<String> authTypes = null;

  @SerializedName("saml")
  private SAMLIdentityProviderInfo saml = null;

  @SerializedName("saml_auth_label")
  private String samlAuthLabel = null;

  /**
   * Allowed authentication types, e.g. django, saml
   * @return authTypes
  **/
  @ApiModelProperty(value = "Allowed authentication types, e.g. django, saml")
  public List<String> getAuthTypes() {
    return authTypes;
  }

  /**
   * Get saml
   * @return saml
  **/
  @ApiModelProperty(value = "")
  public SAMLIdentityProviderInfo getSaml() {
    return saml;
  }

  /**
   * Get samlAuthLabel
   * @return samlAuthLabel
  **/
  @ApiModelProperty(value = "")
  public String getSamlAuthLabel() {
    return samlAuthLabel;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CloneAuthSettings cloneAuthSettings = (CloneAuthSettings) o;
    // authTypes compares element by element in order, and saml defers to the equals method of
    // SAMLIdentityProviderInfo.
    return Objects.equals(this.authTypes, cloneAuthSettings.authTypes) &&
        Objects.equals(this.saml, cloneAuthSettings.saml) &&
        Objects.equals(this.samlAuthLabel, cloneAuthSettings.samlAuthLabel);
  }

  @Override
  public int hashCode() {
    return Objects.hash(authTypes, saml, samlAuthLabel);
  }


  @Override
  public String toString() {
    return 
      "class CloneAuthSettings {\n"
      +"    authTypes: " + toIndentedString(authTypes) + "\n"
      +"    saml: " + toIndentedString(saml) + "\n"
      +"    samlAuthLabel: " + toIndentedString(samlAuthLabel) + "\n"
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
