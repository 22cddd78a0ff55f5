/*
 * Describes one text field as read by Gson: its id, name, order, default value, required and
 * read-only flags, and a type from TypeEnum. There are no setters, so the values come only from
 * deserialization. TypeEnum carries its own Gson adapter that maps the JSON strings single_line
 * and multi_line to constants and back. equals, hashCode and toString cover all seven fields.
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
 * FieldText
 */


public class FieldText   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("order")
  private Integer order = null;

  /**
   * Read from the JSON key default_value; stays null when that key is absent.
   */
  @SerializedName("default_value")
  private String defaultValue = null;

  @SerializedName("is_required")
  private Boolean isRequired = null;

  @SerializedName("is_readonly")
  private Boolean isReadonly = null;

  /**
   * Text field type
   */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    /**
     * The string in parentheses is the JSON form; the adapter and fromValue match on it, not on
     * the constant name.
     */
    SINGLE_LINE("single_line"),
    MULTI_LINE("multi_line");

    private String value;

    TypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  /**
   * Returns the wire string, so FieldText's toString prints type: multi_line rather than
   * MULTI_LINE.
   */
  @Override
    public String toString() {
      return String.valueOf(value);
    }
    /**
     * Scans the constants and returns the one whose wire string equals text exactly; single_line
     * gives SINGLE_LINE, while SINGLE_LINE as input matches nothing.
     */
    public static TypeEnum fromValue(String text) {
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      // An unknown text gives null, so the type field ends up null instead of deserialization
      // failing.
      return null;
    }
    public static class Adapter extends TypeAdapter<TypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
        // Writes the wire string, for example multi_line.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        // Matching goes through fromValue, so an unrecognized string becomes a null TypeEnum.
        return TypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;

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
   * Get defaultValue
   * @return defaultValue
  **/
  @ApiModelProperty(value = "")
  public String getDefaultValue() {
    return defaultValue;
  }

  /**
   * Get isRequired
   * @return isRequired
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsRequired() {
    // Returns a boxed Boolean that is null when is_required was absent from the JSON, so check for
    // null before unboxing.
    return isRequired;
  }

  /**
   * Get isReadonly
   * @return isReadonly
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsReadonly() {
    return isReadonly;
  }

  /**
   * Text field type
   * @return type
  **/
  @ApiModelProperty(value = "Text field type")
  public TypeEnum getType() {
    return type;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FieldText fieldText = (FieldText) o;
    return Objects.equals(this.id, fieldText.id) &&
        Objects.equals(this.name, fieldText.name) &&
        Objects.equals(this.order, fieldText.order) &&
        Objects.equals(this.defaultValue, fieldText.defaultValue) &&
        Objects.equals(this.isRequired, fieldText.isRequired) &&
        Objects.equals(this.isReadonly, fieldText.isReadonly) &&
        Objects.equals(this.type, fieldText.type);
  }

  @Override
  public int hashCode() {
    // Uses the same seven fields as equals, which keeps equal text fields hashing alike.
    return Objects.hash(id, name, order, defaultValue, isRequired, isReadonly, type);
  }


  @Override
  public String toString() {
    return 
      "class FieldText {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    defaultValue: " + toIndentedString(defaultValue) + "\n"
      +"    isRequired: " + toIndentedString(isRequired) + "\n"
      +"    isReadonly: " + toIndentedString(isReadonly) + "\n"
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
