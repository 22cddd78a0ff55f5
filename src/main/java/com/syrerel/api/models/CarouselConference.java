/*
 * Adds a carousel position to the conference fields held by Conference, read by Gson from the
 * order key and exposed through a read-only getter. Equality, hashing and text output each extend
 * the Conference results with that position.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CarouselConference
 */


public class CarouselConference extends Conference {
  @SerializedName("order")
  private Integer order = null;

  /**
   * Position of the conference in the carousel
   * @return order
  **/
  @ApiModelProperty(value = "Position of the conference in the carousel")
  public Integer getOrder() {
    return order;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CarouselConference carouselConference = (CarouselConference) o;
    // The position is checked first and super.equals only after it, so two conferences at
    // different positions are unequal whatever their other fields hold.
    return Objects.equals(this.order, carouselConference.order) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(order, super.hashCode());
  }


  @Override
  public String toString() {
    return 
      "class CarouselConference {\n"
      +"    " + toIndentedString(super.toString()) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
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
