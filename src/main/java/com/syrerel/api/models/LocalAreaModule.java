/*
 * Extends Module with a list of PlaceCategory objects under the JSON key "categories", readable
 * through a single getter.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * LocalAreaModule
 */


public class LocalAreaModule extends Module {
  /**
   * Initialised to an empty list, so a freshly built instance returns an empty list rather than
   * null.
   */
  @SerializedName("categories")
  private List<PlaceCategory> categories = new ArrayList<PlaceCategory>();

  /**
   * Get categories
   * @return categories
  **/
  @ApiModelProperty(required = true, value = "")
  public List<PlaceCategory> getCategories() {
    // Returns the live list, so callers that add or remove categories change this object's equals
    // and hashCode.
    return categories;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LocalAreaModule localAreaModule = (LocalAreaModule) o;
    // The category lists must match element by element in order, and Module.equals must also hold.
    return Objects.equals(this.categories, localAreaModule.categories) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(categories, super.hashCode());
  }


  @Override
  public String toString() {
    // The superclass string is nested first, followed by the categories.
    return 
      "class LocalAreaModule {\n"
      +"    " + toIndentedString(super.toString()) + "\n"
      +"    categories: " + toIndentedString(categories) + "\n"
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
