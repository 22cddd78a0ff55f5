/*
 * Carries one set of short-lived credentials: an access key id, a secret key, a session token and
 * an expiration time. Gson reads them from JSON into private fields, and callers see them only
 * through getters. The expiration is a Joda DateTime, so equality and hashing of the whole object
 * depend on the equals and hashCode of DateTime.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * TemporaryCredentials
 */


public class TemporaryCredentials   {
  @SerializedName("access_key_id")
  private String accessKeyId = null;

  @SerializedName("secret_access_key")
  private String secretAccessKey = null;

  @SerializedName("session_token")
  private String sessionToken = null;

  /**
   * Joda DateTime equality compares both the instant and the chronology, including the time zone.
   * The same moment held in two zones therefore makes two otherwise identical credential objects
   * unequal.
   */
  @SerializedName("expiration")
  private DateTime expiration = null;

  /**
   * Get accessKeyId
   * @return accessKeyId
  **/
  @ApiModelProperty(value = "")
  public String getAccessKeyId() {
    return accessKeyId;
  }

  /**
   * Get secretAccessKey
   * @return secretAccessKey
  **/
  @ApiModelProperty(value = "")
  public String getSecretAccessKey() {
    return secretAccessKey;
  }

  /**
   * Get sessionToken
   * @return sessionToken
  **/
  @ApiModelProperty(value = "")
  public String getSessionToken() {
    return sessionToken;
  }

  /**
   * Get expiration
   * @return expiration
  **/
  @ApiModelProperty(value = "")
  public DateTime getExpiration() {
    return expiration;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TemporaryCredentials temporaryCredentials = (TemporaryCredentials) o;
    // All four fields must match, and two nulls in the same field count as a match.
    return Objects.equals(this.accessKeyId, temporaryCredentials.accessKeyId) &&
        Objects.equals(this.secretAccessKey, temporaryCredentials.secretAccessKey) &&
        Objects.equals(this.sessionToken, temporaryCredentials.sessionToken) &&
        Objects.equals(this.expiration, temporaryCredentials.expiration);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accessKeyId, secretAccessKey, sessionToken, expiration);
  }


  @Override
  public String toString() {
    // Prints each field on its own line, four spaces in, and shows a null field as the word null.
    return 
      "class TemporaryCredentials {\n"
      +"    accessKeyId: " + toIndentedString(accessKeyId) + "\n"
      +"    secretAccessKey: " + toIndentedString(secretAccessKey) + "\n"
      +"    sessionToken: " + toIndentedString(sessionToken) + "\n"
      +"    expiration: " + toIndentedString(expiration) + "\n"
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
