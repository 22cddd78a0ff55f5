/*
 * Holds an attendee's profile as a Gson-mapped data object, where each field's SerializedName
 * gives the JSON key it is read from and written to. All seven fields start null, so a key missing
 * from the JSON stays null instead of becoming false or zero. The setters and getters store and
 * return values without checks. equals, hashCode and toString all cover the same seven fields, so
 * any field added later must go into all three.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * AttendeeProfile
 */


public class AttendeeProfile   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("is_private")
  private Boolean isPrivate = null;

  @SerializedName("manager")
  private Long manager = null;

  @SerializedName("order")
  private Integer order = null;

  @SerializedName("is_chart_participant")
  private Boolean isChartParticipant = null;

  @SerializedName("check_in")
  private Boolean checkIn = null;

  /**
   * Holds a nested FieldsValues object; equals compares it through that type's own equals, and
   * toString prints it through that type's own toString.
   */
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

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Get isPrivate
   * @return isPrivate
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsPrivate() {
    return isPrivate;
  }

  public void setIsPrivate(Boolean isPrivate) {
    this.isPrivate = isPrivate;
  }

  /**
   * Attendee id of the manager
   * @return manager
  **/
  @ApiModelProperty(value = "Attendee id of the manager")
  public Long getManager() {
    return manager;
  }

  public void setManager(Long manager) {
    this.manager = manager;
  }

  /**
   * Get order
   * @return order
  **/
  @ApiModelProperty(value = "")
  public Integer getOrder() {
    return order;
  }

  public void setOrder(Integer order) {
    this.order = order;
  }

  public Boolean isIsChartParticipant() {
    return isChartParticipant;
  }

  public void setIsChartParticipant(Boolean isChartParticipant) {
    this.isChartParticipant = isChartParticipant;
  }

  /**
   * Get checkIn
   * @return checkIn
  **/
  @ApiModelProperty(value = "")
  public Boolean isCheckIn() {
    return checkIn;
  }

  public void setCheckIn(Boolean checkIn) {
    this.checkIn = checkIn;
  }

  /**
   * Get customFields
   * @return customFields
  **/
  @ApiModelProperty(value = "")
  public FieldsValues getCustomFields() {
    return customFields;
  }

  public void setCustomFields(FieldsValues customFields) {
    this.customFields = customFields;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes rather than using instanceof means a subclass instance never equals
    // an AttendeeProfile, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AttendeeProfile attendeeProfile = (AttendeeProfile) o;
    // Objects.equals treats two nulls as equal, so two profiles with nothing set compare equal.
    return Objects.equals(this.id, attendeeProfile.id) &&
        Objects.equals(this.isPrivate, attendeeProfile.isPrivate) &&
        Objects.equals(this.manager, attendeeProfile.manager) &&
        Objects.equals(this.order, attendeeProfile.order) &&
        Objects.equals(this.isChartParticipant, attendeeProfile.isChartParticipant) &&
        Objects.equals(this.checkIn, attendeeProfile.checkIn) &&
        Objects.equals(this.customFields, attendeeProfile.customFields);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal profiles always get the same hash;
    // null fields contribute 0.
    return Objects.hash(id, isPrivate, manager, order, isChartParticipant, checkIn, customFields);
  }


  @Override
  public String toString() {
    return 
      "class AttendeeProfile {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    isPrivate: " + toIndentedString(isPrivate) + "\n"
      +"    manager: " + toIndentedString(manager) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    isChartParticipant: " + toIndentedString(isChartParticipant) + "\n"
      +"    checkIn: " + toIndentedString(checkIn) + "\n"
      +"    customFields: " + toIndentedString(customFields) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Unset fields print as the word null instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    // Shifts every line after the first by four spaces so that nested multi-line output, such as
    // customFields, sits under its label; for example "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
