/*
 * Pairs a numeric id with a name, both read only through getters after Gson fills them from the id
 * and name keys. Equality, hashing and toString use both fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PlaceCategory
 */


public class PlaceCategory   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlaceCategory placeCategory = (PlaceCategory) o;
    // Id and name must both match, so two categories that share an id but differ in name are
    // unequal.
    return Objects.equals(this.id, placeCategory.id) &&
        Objects.equals(this.name, placeCategory.name);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal categories hash alike.
    return Objects.hash(id, name);
  }


  @Override
  public String toString() {
    return 
      "class PlaceCategory {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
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
