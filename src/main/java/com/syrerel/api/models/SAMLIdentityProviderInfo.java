package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SAMLIdentityProviderInfo
 */


public class SAMLIdentityProviderInfo   {
  @SerializedName("url")
  private String url = null;

  /**
   * Login URL of the identity provider
   * @return url
  **/
  @ApiModelProperty(value = "Login URL of the identity provider")
  public String getUrl() {
    return url;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SAMLIdentityProviderInfo samlIdentityProviderInfo = (SAMLIdentityProviderInfo) o;
    return Objects.equals(this.url, samlIdentityProviderInfo.url);
  }

  @Override
  public int hashCode() {
    return Objects.hash(url);
  }


  @Override
  public String toString() {
    return 
      "class SAMLIdentityProviderInfo {\n"
      +"    url: " + toIndentedString(url) + "\n"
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
