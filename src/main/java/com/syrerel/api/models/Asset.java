/*
 * Read-only Gson model of one asset with an id, name, URL, order and a type. A custom adapter maps
 * the type to and from its lowercase wire string. Values arrive only through deserialization
 * because there are no setters, and equals, hashCode and toString all cover the same five fields.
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
 * Asset
 */


public class Asset   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("url")
  private String url = null;

  @SerializedName("order")
  private Integer order = null;

  /**
   * Asset type
   */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    /**
     * Each constant keeps the exact string the JSON carries, and that string, not the constant
     * name, is what gets read and written.
     */
    IMG("img"),
    URL("url");

    private String value;

    TypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      // Returns the wire string, so Asset.toString prints img rather than IMG.
      return String.valueOf(value);
    }
    public static TypeEnum fromValue(String text) {
      // Linear, case-sensitive match on the wire string: "url" gives URL, while "URL" or an
      // unknown value such as "video" gives null instead of throwing.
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
        // Reads the field as a string and maps it through fromValue, so an unknown type
        // deserializes to null while the rest of the Asset still loads.
        String value = jsonReader.nextString();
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
   * Get url
   * @return url
  **/
  @ApiModelProperty(value = "")
  public String getUrl() {
    return url;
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
   * Asset type
   * @return type
  **/
  @ApiModelProperty(value = "Asset type")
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
    Asset asset = (Asset) o;
    // Compares all five fields with Objects.equals, so two fields that are both null count as
    // equal.
    return Objects.equals(this.id, asset.id) &&
        Objects.equals(this.name, asset.name) &&
        Objects.equals(this.url, asset.url) &&
        Objects.equals(this.order, asset.order) &&
        Objects.equals(this.type, asset.type);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal assets always share a hash code.
    return Objects.hash(id, name, url, order, type);
  }


  @Override
  public String toString() {
    return 
      "class Asset {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    url: " + toIndentedString(url) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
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
