/*
 * Read-only Gson model of one attendee with twelve fields. Each field is bound to a snake_case
 * JSON key and left null when that key is absent. The fields are exposed through getters only, and
 * equals, hashCode and toString all cover the same twelve.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Attendee
 */


public class Attendee   {
  @SerializedName("id")
  private Long id = null;

  /**
   * The JSON keys are snake_case while the Java fields are camelCase, and Gson reads the key named
   * in SerializedName, not the field name.
   */
  @SerializedName("first_name")
  private String firstName = null;

  @SerializedName("last_name")
  private String lastName = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("avatar")
  private String avatar = null;

  /**
   * The flag fields are boxed Booleans and stay null when the JSON leaves the key out, so unboxing
   * one into a boolean needs a null check first.
   */
  @SerializedName("is_private")
  private Boolean isPrivate = null;

  /**
   * Holds an id rather than a nested Attendee, so getting the manager's details takes a lookup by
   * that id.
   */
  @SerializedName("manager")
  private Long manager = null;

  @SerializedName("order")
  private Integer order = null;

  @SerializedName("is_chart_participant")
  private Boolean isChartParticipant = null;

  @SerializedName("hide_linked_events")
  private Boolean hideLinkedEvents = null;

  @SerializedName("check_in")
  private Boolean checkIn = null;

  @SerializedName("custom_fields")
  private FieldsValues customFields = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Get firstName
   * @return firstName
  **/
  @ApiModelProperty(value = "")
  public String getFirstName() {
    return firstName;
  }

  /**
   * Get lastName
   * @return lastName
  **/
  @ApiModelProperty(value = "")
  public String getLastName() {
    return lastName;
  }

  /**
   * Get email
   * @return email
  **/
  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
  }

  /**
   * Avatar URL
   * @return avatar
  **/
  @ApiModelProperty(value = "Avatar URL")
  public String getAvatar() {
    return avatar;
  }

  /**
   * Get isPrivate
   * @return isPrivate
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsPrivate() {
    // Gson binds the field, not this getter, so renaming the getter leaves the JSON key is_private
    // unchanged.
    return isPrivate;
  }

  /**
   * Attendee id of the manager
   * @return manager
  **/
  @ApiModelProperty(value = "Attendee id of the manager")
  public Long getManager() {
    return manager;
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
   * Get isChartParticipant
   * @return isChartParticipant
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsChartParticipant() {
    return isChartParticipant;
  }

  /**
   * Get hideLinkedEvents
   * @return hideLinkedEvents
  **/
  @ApiModelProperty(value = "")
  public Boolean isHideLinkedEvents() {
    return hideLinkedEvents;
  }

  /**
   * Get checkIn
   * @return checkIn
  **/
  @ApiModelProperty(value = "")
  public Boolean isCheckIn() {
    return checkIn;
  }

  /**
   * Get customFields
   * @return customFields
  **/
  @ApiModelProperty(value = "")
  public FieldsValues getCustomFields() {
    // Returns the nested object itself, so changes made through it show up in this attendee and in
    // its equals and hashCode.
    return customFields;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Attendee attendee = (Attendee) o;
    // Field-by-field comparison over all twelve fields, where any one differing value, including
    // null against non-null, makes the attendees unequal.
    return Objects.equals(this.id, attendee.id) &&
        Objects.equals(this.firstName, attendee.firstName) &&
        Objects.equals(this.lastName, attendee.lastName) &&
        Objects.equals(this.email, attendee.email) &&
        Objects.equals(this.avatar, attendee.avatar) &&
        Objects.equals(this.isPrivate, attendee.isPrivate) &&
        Objects.equals(this.manager, attendee.manager) &&
        Objects.equals(this.order, attendee.order) &&
        Objects.equals(this.isChartParticipant, attendee.isChartParticipant) &&
        Objects.equals(this.hideLinkedEvents, attendee.hideLinkedEvents) &&
        Objects.equals(this.checkIn, attendee.checkIn) &&
        Objects.equals(this.customFields, attendee.customFields);
  }

  @Override
  public int hashCode() {
    // Hashes the same twelve fields that equals checks, so equal attendees share a hash code.
    return Objects.hash(id, firstName, lastName, email, avatar, isPrivate, manager, order, isChartParticipant, hideLinkedEvents, checkIn, customFields);
  }


  @Override
  public String toString() {
    // Builds one line per field, and a multi-line customFields text is indented by
    // toIndentedString so it stays under its own label.
    return 
      "class Attendee {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    firstName: " + toIndentedString(firstName) + "\n"
      +"    lastName: " + toIndentedString(lastName) + "\n"
      +"    email: " + toIndentedString(email) + "\n"
      +"    avatar: " + toIndentedString(avatar) + "\n"
      +"    isPrivate: " + toIndentedString(isPrivate) + "\n"
      +"    manager: " + toIndentedString(manager) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    isChartParticipant: " + toIndentedString(isChartParticipant) + "\n"
      +"    hideLinkedEvents: " + toIndentedString(hideLinkedEvents) + "\n"
      +"    checkIn: " + toIndentedString(checkIn) + "\n"
      +"    customFields: " + toIndentedString(customFields) + "\n"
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
    // Replaces each line break with a break plus four spaces, so "x\ny" becomes "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }

}
