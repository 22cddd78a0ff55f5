/*
 * Carries the writable parts of an event reservation: name, lock flag and custom fields. It offers
 * setters but no getters. Its values therefore leave the object only through Gson's reflective
 * serialization under the annotated keys, or through equals, hashCode and toString, which all
 * cover the same three fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EventReservation
 */


public class EventReservation   {
  @SerializedName("name")
  private String name = null;

  /**
   * Fields left unset stay null in the object; whether Gson then writes or omits them depends on
   * how the Gson instance is configured.
   */
  @SerializedName("is_locked")
  private Boolean isLocked = null;

  @SerializedName("custom_fields")
  private FieldsValues customFields = null;

  public void setName(String name) {
    this.name = name;
  }

  public void setIsLocked(Boolean isLocked) {
    this.isLocked = isLocked;
  }

  public void setCustomFields(FieldsValues customFields) {
    this.customFields = customFields;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EventReservation eventReservation = (EventReservation) o;
    return Objects.equals(this.name, eventReservation.name) &&
        Objects.equals(this.isLocked, eventReservation.isLocked) &&
        Objects.equals(this.customFields, eventReservation.customFields);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares.
    return Objects.hash(name, isLocked, customFields);
  }


  @Override
  public String toString() {
    return 
      "class EventReservation {\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    isLocked: " + toIndentedString(isLocked) + "\n"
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
    return o.toString().replace("\n", "\n    ");
  }

}
