/*
 * Read-only data holder for a folder: an id, a name, an order number and the id of its parent
 * folder. All four are boxed, so an absent value stays null. There are no setters, so values
 * arrive only through Gson filling the private fields by their serialized names. Equality and
 * hashing use all four fields, with null matching null through Objects.equals.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Folder
 */


public class Folder   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("order")
  private Integer order = null;

  /**
   * Refers to another folder by id rather than by object, so a tree has to be rebuilt by matching
   * parent values to id values.
   */
  @SerializedName("parent")
  private Long parent = null;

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

  /**
   * Get order
   * @return order
  **/
  @ApiModelProperty(value = "")
  public Integer getOrder() {
    return order;
  }

  /**
   * Id of the parent folder
   * @return parent
  **/
  @ApiModelProperty(value = "Id of the parent folder")
  public Long getParent() {
    return parent;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes rather than using instanceof keeps equals symmetric, because an
    // instance of a subclass is never equal to a Folder.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Folder folder = (Folder) o;
    return Objects.equals(this.id, folder.id) &&
        Objects.equals(this.name, folder.name) &&
        Objects.equals(this.order, folder.order) &&
        Objects.equals(this.parent, folder.parent);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name, order, parent);
  }


  @Override
  public String toString() {
    return 
      "class Folder {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    parent: " + toIndentedString(parent) + "\n"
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
