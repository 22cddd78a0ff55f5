/*
 * Holds a single access token string under the JSON key key. It is set either by Gson from a
 * response or by the fluent key method, and read back through getKey.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * TokenInfo
 */


public class TokenInfo   {
  @SerializedName("key")
  private String key = null;

  /**
   * Returns this so the call can be chained. For example, new TokenInfo().key("abc") gives an
   * object whose getKey returns abc, and passing null clears the value.
   */
  public TokenInfo key(String key) {
    this.key = key;
    return this;
  }

  /**
   * Access token
   * @return key
  **/
  @ApiModelProperty(value = "Access token")
  public String getKey() {
    return key;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TokenInfo tokenInfo = (TokenInfo) o;
    return Objects.equals(this.key, tokenInfo.key);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key);
  }


  @Override
  public String toString() {
    return 
      "class TokenInfo {\n"
      +"    key: " + toIndentedString(key) + "\n"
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
