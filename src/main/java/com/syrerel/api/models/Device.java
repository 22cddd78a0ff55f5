/*
 * Describes a device registration sent as JSON: a name, the application clone it belongs to, a
 * registration id and the platform type. Values are set one at a time through the setters, and
 * there are no getters. Gson writes the fields under their serialized names, and the nested
 * TypeEnum Adapter turns the platform into its string form and back.
 */
package com.syrerel.api.models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.Objects;

/**
 * Device
 */


public class Device   {
  @SerializedName("name")
  private String name = null;

  @SerializedName("application_clone")
  private String applicationClone = null;

  @SerializedName("registration_id")
  private String registrationId = null;

  /**
   * Device platform
   */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    /**
     * This is the only platform constant, so reading any type string other than android yields
     * null.
     */
    ANDROID("android");

    private String value;

    TypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      return String.valueOf(value);
    }
    /**
     * Matches exact strings over the constants; with only ANDROID defined, an input such as "ios"
     * or "Android" returns null.
     */
    public static TypeEnum fromValue(String text) {
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<TypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return TypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Left null until setType is called.
   */
  @SerializedName("type")
  private TypeEnum type = null;

  public void setName(String name) {
    this.name = name;
  }

  public void setApplicationClone(String applicationClone) {
    this.applicationClone = applicationClone;
  }

  public void setRegistrationId(String registrationId) {
    this.registrationId = registrationId;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Device device = (Device) o;
    // All four fields take part, and nulls equal nulls, so two devices that were never filled
    // compare equal.
    return Objects.equals(this.name, device.name) &&
        Objects.equals(this.applicationClone, device.applicationClone) &&
        Objects.equals(this.registrationId, device.registrationId) &&
        Objects.equals(this.type, device.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, applicationClone, registrationId, type);
  }


  @Override
  public String toString() {
    return 
      "class Device {\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    applicationClone: " + toIndentedString(applicationClone) + "\n"
      +"    registrationId: " + toIndentedString(registrationId) + "\n"
      +"    type: " + toIndentedString(type) + "\n"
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
