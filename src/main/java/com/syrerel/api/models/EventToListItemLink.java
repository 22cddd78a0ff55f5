/*
 * Ties an event to a list item within a section, with a numeric status id, as a JSON record mapped
 * by Gson. Unlike the other status fields in these models, status here is a plain Long, so no enum
 * adapter is involved and any number passes through. equals, hashCode and toString all cover the
 * same five fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EventToListItemLink
 */


public class EventToListItemLink   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("event")
  private String event = null;

  /**
   * Holds the numeric id of the list item, while the event side of the link is a String id.
   */
  @SerializedName("list_item")
  private Long listItem = null;

  @SerializedName("section")
  private Long section = null;

  /**
   * Boxed Long: it is null when absent, and there is no range or value check on set.
   */
  @SerializedName("status")
  private Long status = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Id of the event
   * @return event
  **/
  @ApiModelProperty(value = "Id of the event")
  public String getEvent() {
    return event;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  /**
   * Get listItem
   * @return listItem
  **/
  @ApiModelProperty(value = "")
  public Long getListItem() {
    return listItem;
  }

  public void setListItem(Long listItem) {
    this.listItem = listItem;
  }

  /**
   * Get section
   * @return section
  **/
  @ApiModelProperty(value = "")
  public Long getSection() {
    return section;
  }

  public void setSection(Long section) {
    this.section = section;
  }

  /**
   * Id of the section status
   * @return status
  **/
  @ApiModelProperty(value = "Id of the section status")
  public Long getStatus() {
    return status;
  }

  public void setStatus(Long status) {
    this.status = status;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass() check means a subclass never equals a plain EventToListItemLink.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EventToListItemLink eventToListItemLink = (EventToListItemLink) o;
    // All five fields must match via Objects.equals, where two nulls count as equal.
    return Objects.equals(this.id, eventToListItemLink.id) &&
        Objects.equals(this.event, eventToListItemLink.event) &&
        Objects.equals(this.listItem, eventToListItemLink.listItem) &&
        Objects.equals(this.section, eventToListItemLink.section) &&
        Objects.equals(this.status, eventToListItemLink.status);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields as equals, keeping hash and equality consistent.
    return Objects.hash(id, event, listItem, section, status);
  }


  @Override
  public String toString() {
    return 
      "class EventToListItemLink {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    event: " + toIndentedString(event) + "\n"
      +"    listItem: " + toIndentedString(listItem) + "\n"
      +"    section: " + toIndentedString(section) + "\n"
      +"    status: " + toIndentedString(status) + "\n"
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
    // Indents any multi-line nested value by four spaces after each newline.
    return o.toString().replace("\n", "\n    ");
  }

}
