/*
 * Holds a single url string read from JSON. getUrl is the only accessor, and equality, hashing and
 * printing all rest on that one field.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhotoOfPlaceForLocalAreaModule
 */


public class PhotoOfPlaceForLocalAreaModule   {
  @SerializedName("url")
  private String url = null;

  /**
   * Get url
   * @return url
  **/
  @ApiModelProperty(value = "")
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
    PhotoOfPlaceForLocalAreaModule photoOfPlaceForLocalAreaModule = (PhotoOfPlaceForLocalAreaModule) o;
    // The URLs are compared as plain strings, so ones differing only in letter case or a trailing
    // slash count as different photos.
    return Objects.equals(this.url, photoOfPlaceForLocalAreaModule.url);
  }

  @Override
  public int hashCode() {
    return Objects.hash(url);
  }


  @Override
  public String toString() {
    return 
      "class PhotoOfPlaceForLocalAreaModule {\n"
      +"    url: " + toIndentedString(url) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the text null; any other value gets four spaces after each newline.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
