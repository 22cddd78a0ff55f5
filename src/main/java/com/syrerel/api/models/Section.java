/*
 * Holds one section as read from JSON. Gson fills the four private fields by reflection through
 * their @SerializedName keys, and callers read them back through the getters, since the class has
 * no setters. The nested statuses list ties it to Status, whose equals, hashCode and toString are
 * reached through the List versions of those methods. Comparing or printing a Section therefore
 * walks every Status in it.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * Section
 */


public class Section   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("order")
  private Integer order = null;

  /**
   * Stays null when the JSON has no statuses key, which differs from an empty list, and equality
   * treats the two as different.
   */
  @SerializedName("statuses")
  private List<Status> statuses = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Get title
   * @return title
  **/
  @ApiModelProperty(value = "")
  public String getTitle() {
    return title;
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
   * Get statuses
   * @return statuses
  **/
  @ApiModelProperty(value = "")
  public List<Status> getStatuses() {
    return statuses;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Section section = (Section) o;
    // Each Objects.equals call counts two nulls as equal. The statuses comparison follows list
    // order, so the same Status objects in another order make two sections unequal.
    return Objects.equals(this.id, section.id) &&
        Objects.equals(this.title, section.title) &&
        Objects.equals(this.order, section.order) &&
        Objects.equals(this.statuses, section.statuses);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, title, order, statuses);
  }


  @Override
  public String toString() {
    return 
      "class Section {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    title: " + toIndentedString(title) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    statuses: " + toIndentedString(statuses) + "\n"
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
