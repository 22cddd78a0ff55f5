/*
 * Holds one module record as Gson maps it from JSON. Each field is filled from its serialized key.
 * No setters are shown, so the getters only expose what deserialization put there, or null where a
 * key was absent. The nested TypeEnum and its Adapter turn the type string on the wire into a
 * constant and back. equals, hashCode and toString all walk the same eight fields, so a new field
 * has to be added to all three to keep them in step.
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
 * Module
 */


public class Module   {
  /**
   * Every field starts as null, so a missing key stays distinguishable from a zero, empty or false
   * value.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("icon")
  private String icon = null;

  @SerializedName("order")
  private Integer order = null;

  /**
   * Stored as a bare id, so this model carries no reference to the parent Module object itself.
   */
  @SerializedName("parent")
  private Long parent = null;

  /**
   * Module type
   */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    ATTENDEES("attendees"),
    QUIZ("quiz"),
    INFO("info"),
    WEBLINKS("weblinks"),
    LOCAL_AREA("local_area"),
    UPDATES("updates"),
    RESOURCES("resources"),
    LISTS("lists"),
    NOTES("notes"),
    SCHEDULE("schedule"),
    MY_AGENDA("my_agenda"),
    GROUPS("groups"),
    DISCUSSIONS("discussions");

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
     * Matches the wire string exactly and case-sensitively. fromValue("local_area") gives
     * LOCAL_AREA, while "LOCAL_AREA" or any unknown string falls through the loop and yields null
     * rather than an exception.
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
        // An unrecognised type string becomes a null type field instead of failing the whole
        // parse.
        return TypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("is_active")
  private Boolean isActive = null;

  @SerializedName("is_visible")
  private Boolean isVisible = null;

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
   * Icon URL
   * @return icon
  **/
  @ApiModelProperty(value = "Icon URL")
  public String getIcon() {
    return icon;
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
   * Id of the parent module
   * @return parent
  **/
  @ApiModelProperty(value = "Id of the parent module")
  public Long getParent() {
    return parent;
  }

  /**
   * Module type
   * @return type
  **/
  @ApiModelProperty(value = "Module type")
  public TypeEnum getType() {
    return type;
  }

  /**
   * Get isActive
   * @return isActive
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsActive() {
    return isActive;
  }

  /**
   * Get isVisible
   * @return isVisible
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsVisible() {
    return isVisible;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes, so a Module never equals a subclass instance such as
    // NotesModule, even when all eight fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Module module = (Module) o;
    return Objects.equals(this.id, module.id) &&
        Objects.equals(this.name, module.name) &&
        Objects.equals(this.icon, module.icon) &&
        Objects.equals(this.order, module.order) &&
        Objects.equals(this.parent, module.parent) &&
        Objects.equals(this.type, module.type) &&
        Objects.equals(this.isActive, module.isActive) &&
        Objects.equals(this.isVisible, module.isVisible);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal modules always get equal hash codes.
    return Objects.hash(id, name, icon, order, parent, type, isActive, isVisible);
  }


  @Override
  public String toString() {
    return 
      "class Module {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    icon: " + toIndentedString(icon) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    parent: " + toIndentedString(parent) + "\n"
      +"    type: " + toIndentedString(type) + "\n"
      +"    isActive: " + toIndentedString(isActive) + "\n"
      +"    isVisible: " + toIndentedString(isVisible) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the text null. Otherwise every newline gains four spaces after it, so
    // a nested value printing as "a\nb" appears as "a\n    b" under its label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
