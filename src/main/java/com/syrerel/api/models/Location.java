/*
 * Holds a latitude and a longitude in degrees as boxed Doubles under the JSON keys "latitude" and
 * "longitude", with read-only getters. No range check is made, so any double value, or null, may
 * be stored.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Location
 */


public class Location   {
  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  /**
   * Latitude in degrees
   * @return latitude
  **/
  @ApiModelProperty(value = "Latitude in degrees")
  public Double getLatitude() {
    return latitude;
  }

  /**
   * Longitude in degrees
   * @return longitude
  **/
  @ApiModelProperty(value = "Longitude in degrees")
  public Double getLongitude() {
    return longitude;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Location location = (Location) o;
    // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal while two NaN values are
    // equal. Coordinates that differ only by rounding, such as 51.5 and 51.50000000001, are not
    // equal.
    return Objects.equals(this.latitude, location.latitude) &&
        Objects.equals(this.longitude, location.longitude);
  }

  @Override
  public int hashCode() {
    // Uses the same bit-pattern view of each Double as equals, so equal locations always hash
    // alike.
    return Objects.hash(latitude, longitude);
  }


  @Override
  public String toString() {
    return 
      "class Location {\n"
      +"    latitude: " + toIndentedString(latitude) + "\n"
      +"    longitude: " + toIndentedString(longitude) + "\n"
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
