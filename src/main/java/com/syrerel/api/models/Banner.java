/*
 * Describes one banner read from JSON: its identity, title and link, and a background given either
 * as a color or as a custom image. It also holds an active flag, flags for which conference
 * details to show, and a position. Gson fills the fields by their serialized names, and the nested
 * ImageTypeEnum with its Adapter turns the image_type string into a constant and back. No setters
 * appear, so the getters only expose what deserialization stored, and absent keys leave fields at
 * null. Equality and hashing cover all thirteen fields together.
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
 * Banner
 */


public class Banner   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("url")
  private String url = null;

  /**
   * Background type
   */
  @JsonAdapter(ImageTypeEnum.Adapter.class)
  public enum ImageTypeEnum {
    /**
     * Each constant keeps its exact JSON string in value; fromValue and the Adapter match on that
     * string, not on the constant name.
     */
    COLOR("color"),
    CUSTOM("custom");

    private String value;

    ImageTypeEnum (String v) {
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
     * A linear scan over the two constants with exact, case-sensitive matching: "custom" gives
     * CUSTOM, but "Custom", an unknown string or null all give null rather than an error.
     */
    public static ImageTypeEnum fromValue(String text) {
      for (ImageTypeEnum b : ImageTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<ImageTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ImageTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ImageTypeEnum read(final JsonReader jsonReader) throws IOException {
        // nextString expects a string token, and the text is then mapped through fromValue. An
        // unrecognised background type therefore becomes a null imageType instead of failing the
        // whole parse.
        String value = jsonReader.nextString();
        return ImageTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("image_type")
  private ImageTypeEnum imageType = null;

  /**
   * Described by the API as a HEX (RGB) code, but kept as a plain string with no check on its
   * format.
   */
  @SerializedName("image_color")
  private String imageColor = null;

  @SerializedName("image_url")
  private String imageUrl = null;

  @SerializedName("is_active")
  private Boolean isActive = null;

  @SerializedName("display_conference_name")
  private Boolean displayConferenceName = null;

  @SerializedName("display_conference_date")
  private Boolean displayConferenceDate = null;

  @SerializedName("display_conference_location")
  private Boolean displayConferenceLocation = null;

  @SerializedName("display_client_logo")
  private Boolean displayClientLogo = null;

  @SerializedName("display_url")
  private Boolean displayUrl = null;

  /**
   * Boxed Integer, so a missing order stays null, which equals and hashCode treat as different
   * from zero.
   */
  @SerializedName("order")
  private Integer order = null;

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
   * Get url
   * @return url
  **/
  @ApiModelProperty(value = "")
  public String getUrl() {
    return url;
  }

  /**
   * Background type
   * @return imageType
  **/
  @ApiModelProperty(value = "Background type")
  public ImageTypeEnum getImageType() {
    return imageType;
  }

  /**
   * HEX (RGB) code
   * @return imageColor
  **/
  @ApiModelProperty(value = "HEX (RGB) code")
  public String getImageColor() {
    return imageColor;
  }

  /**
   * Get imageUrl
   * @return imageUrl
  **/
  @ApiModelProperty(value = "")
  public String getImageUrl() {
    return imageUrl;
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
   * Get displayConferenceName
   * @return displayConferenceName
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayConferenceName() {
    return displayConferenceName;
  }

  /**
   * Get displayConferenceDate
   * @return displayConferenceDate
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayConferenceDate() {
    return displayConferenceDate;
  }

  /**
   * Get displayConferenceLocation
   * @return displayConferenceLocation
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayConferenceLocation() {
    return displayConferenceLocation;
  }

  /**
   * Get displayClientLogo
   * @return displayClientLogo
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayClientLogo() {
    return displayClientLogo;
  }

  /**
   * Get displayUrl
   * @return displayUrl
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayUrl() {
    return displayUrl;
  }

  /**
   * Get order
   * @return order
  **/
  @ApiModelProperty(value = "")
  public Integer getOrder() {
    return order;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so a subclass instance with identical fields still compares
    // unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Banner banner = (Banner) o;
    // Objects.equals treats two nulls as equal, so two banners missing the same keys can match;
    // imageType compares by enum constant identity.
    return Objects.equals(this.id, banner.id) &&
        Objects.equals(this.title, banner.title) &&
        Objects.equals(this.url, banner.url) &&
        Objects.equals(this.imageType, banner.imageType) &&
        Objects.equals(this.imageColor, banner.imageColor) &&
        Objects.equals(this.imageUrl, banner.imageUrl) &&
        Objects.equals(this.isActive, banner.isActive) &&
        Objects.equals(this.displayConferenceName, banner.displayConferenceName) &&
        Objects.equals(this.displayConferenceDate, banner.displayConferenceDate) &&
        Objects.equals(this.displayConferenceLocation, banner.displayConferenceLocation) &&
        Objects.equals(this.displayClientLogo, banner.displayClientLogo) &&
        Objects.equals(this.displayUrl, banner.displayUrl) &&
        Objects.equals(this.order, banner.order);
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, so equal banners always produce equal
    // hash codes.
    return Objects.hash(id, title, url, imageType, imageColor, imageUrl, isActive, displayConferenceName, displayConferenceDate, displayConferenceLocation, displayClientLogo, displayUrl, order);
  }


  @Override
  public String toString() {
    // Each field goes on its own line through toIndentedString, so a null prints as the word null
    // and multi-line values stay indented under their label.
    return 
      "class Banner {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    title: " + toIndentedString(title) + "\n"
      +"    url: " + toIndentedString(url) + "\n"
      +"    imageType: " + toIndentedString(imageType) + "\n"
      +"    imageColor: " + toIndentedString(imageColor) + "\n"
      +"    imageUrl: " + toIndentedString(imageUrl) + "\n"
      +"    isActive: " + toIndentedString(isActive) + "\n"
      +"    displayConferenceName: " + toIndentedString(displayConferenceName) + "\n"
      +"    displayConferenceDate: " + toIndentedString(displayConferenceDate) + "\n"
      +"    displayConferenceLocation: " + toIndentedString(displayConferenceLocation) + "\n"
      +"    displayClientLogo: " + toIndentedString(displayClientLogo) + "\n"
      +"    displayUrl: " + toIndentedString(displayUrl) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null becomes the literal text here because calling o.toString() below would throw on it.
    if (o == null) {
      return "null";
    }
    // Every newline gains four spaces, so for example "a\nb" becomes "a\n    b" and nested output
    // lines up under the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
