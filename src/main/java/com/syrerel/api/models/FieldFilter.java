/*
 * Describes one choice-type field as read by Gson: its id, name, order, required and read-only
 * flags, a type from TypeEnum and its list of FieldsChoice options. There are no setters, so the
 * values come only from deserialization. TypeEnum carries its own Gson adapter, which maps the
 * JSON strings filter and color_filter to constants and back. equals, hashCode and toString cover
 * all seven fields, and toString prints each choice nested under choices.
 */
package com.syrerel.api.models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * FieldFilter
 */


public class FieldFilter   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("order")
  private Integer order = null;

  @SerializedName("is_required")
  private Boolean isRequired = null;

  @SerializedName("is_readonly")
  private Boolean isReadonly = null;

  /**
   * Filter type
   */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    /**
     * Each constant keeps the exact string used in JSON; fromValue and the adapter match on this
     * string, not on the constant's name.
     */
    FILTER("filter"),
    COLOR_FILTER("color_filter");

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
     * Scans the constants in order and returns the first whose wire string equals text exactly,
     * case included; for example color_filter gives COLOR_FILTER, while Color_Filter matches
     * nothing.
     */
    public static TypeEnum fromValue(String text) {
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      // An unknown or null text yields null, so an unrecognized type from JSON leaves the field
      // null instead of failing.
      return null;
    }
    public static class Adapter extends TypeAdapter<TypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
        // Writes the wire string, for example filter, instead of the constant name FILTER.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        // Goes through fromValue, so the value is matched against the wire strings.
        return TypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;

  /**
   * Starts as an empty list, so an instance whose JSON has no choices key reports an empty list
   * from getChoices.
   */
  @SerializedName("choices")
  private List<FieldsChoice> choices = new ArrayList<FieldsChoice>();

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
   * Get isRequired
   * @return isRequired
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsRequired() {
    // Returns a boxed Boolean that stays null when the JSON lacks is_required, so unboxing it in a
    // condition needs a null check first.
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
   * Filter type
   * @return type
  **/
  @ApiModelProperty(value = "Filter type")
  public TypeEnum getType() {
    // Null both when the JSON has no type and when it has a type string that fromValue does not
    // recognize.
    return type;
  }

  /**
   * Get choices
   * @return choices
  **/
  @ApiModelProperty(required = true, value = "")
  public List<FieldsChoice> getChoices() {
    return choices;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FieldFilter fieldFilter = (FieldFilter) o;
    return Objects.equals(this.id, fieldFilter.id) &&
        Objects.equals(this.name, fieldFilter.name) &&
        Objects.equals(this.order, fieldFilter.order) &&
        Objects.equals(this.isRequired, fieldFilter.isRequired) &&
        Objects.equals(this.isReadonly, fieldFilter.isReadonly) &&
        Objects.equals(this.type, fieldFilter.type) &&
        Objects.equals(this.choices, fieldFilter.choices);
  }

  @Override
  public int hashCode() {
    // Uses the same seven fields as equals, so equal filters always give the same hash.
    return Objects.hash(id, name, order, isRequired, isReadonly, type, choices);
  }


  @Override
  public String toString() {
    return 
      "class FieldFilter {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    isRequired: " + toIndentedString(isRequired) + "\n"
      +"    isReadonly: " + toIndentedString(isReadonly) + "\n"
      +"    type: " + toIndentedString(type) + "\n"
      +"    choices: " + toIndentedString(choices) + "\n"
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
