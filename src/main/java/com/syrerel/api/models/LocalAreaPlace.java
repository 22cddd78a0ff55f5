/*
 * Read-only record for one place in a local area: a string id, the numeric id of its category, a
 * name, an address, a phone number, a website, an icon URL, a rating, a Location and a list of
 * photos. Each field maps to a JSON key through SerializedName and has only a getter, so values
 * arrive through Gson. Every field is a reference that starts as null, so any of them may be
 * missing and callers must check before use. equals, hashCode and toString each walk all ten
 * fields in the same order.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * LocalAreaPlace
 */


public class LocalAreaPlace   {
  /**
   * Kept as a String, unlike the Long ids of Folder and ListItem, and compared with String.equals.
   */
  @SerializedName("id")
  private String id = null;

  /**
   * Refers to a category only by its Long id, so matching it to a category object is left to the
   * caller.
   */
  @SerializedName("category")
  private Long category = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("address")
  private String address = null;

  @SerializedName("phone")
  private String phone = null;

  @SerializedName("icon")
  private String icon = null;

  @SerializedName("website")
  private String website = null;

  /**
   * A boxed Float, so unboxing a null rating, as in float r = getRating(), throws
   * NullPointerException.
   */
  @SerializedName("rating")
  private Float rating = null;

  /**
   * Nested Location object; it is null when no value is set, so check it before reading its
   * coordinates.
   */
  @SerializedName("location")
  private Location location = null;

  /**
   * Starts as null, unlike the categories list in LocalAreaModule, which starts empty.
   */
  @SerializedName("photos")
  private List<PhotoOfPlaceForLocalAreaModule> photos = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  /**
   * Id of the place category
   * @return category
  **/
  @ApiModelProperty(value = "Id of the place category")
  public Long getCategory() {
    return category;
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
   * Get address
   * @return address
  **/
  @ApiModelProperty(value = "")
  public String getAddress() {
    return address;
  }

  /**
   * Get phone
   * @return phone
  **/
  @ApiModelProperty(value = "")
  public String getPhone() {
    return phone;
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
   * Get website
   * @return website
  **/
  @ApiModelProperty(value = "")
  public String getWebsite() {
    return website;
  }

  /**
   * Get rating
   * @return rating
  **/
  @ApiModelProperty(value = "")
  public Float getRating() {
    return rating;
  }

  /**
   * Get location
   * @return location
  **/
  @ApiModelProperty(value = "")
  public Location getLocation() {
    return location;
  }

  /**
   * Get photos
   * @return photos
  **/
  @ApiModelProperty(value = "")
  public List<PhotoOfPlaceForLocalAreaModule> getPhotos() {
    return photos;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LocalAreaPlace localAreaPlace = (LocalAreaPlace) o;
    // The rating is compared with Float.equals, which compares bit patterns, so 0.0f and -0.0f are
    // unequal while NaN equals NaN.
    return Objects.equals(this.id, localAreaPlace.id) &&
        Objects.equals(this.category, localAreaPlace.category) &&
        Objects.equals(this.name, localAreaPlace.name) &&
        Objects.equals(this.address, localAreaPlace.address) &&
        Objects.equals(this.phone, localAreaPlace.phone) &&
        Objects.equals(this.icon, localAreaPlace.icon) &&
        Objects.equals(this.website, localAreaPlace.website) &&
        Objects.equals(this.rating, localAreaPlace.rating) &&
        Objects.equals(this.location, localAreaPlace.location) &&
        Objects.equals(this.photos, localAreaPlace.photos);
  }

  @Override
  public int hashCode() {
    // Hashes all ten fields, so changing the photos list after the place has been stored in a
    // HashSet or HashMap makes it impossible to find there.
    return Objects.hash(id, category, name, address, phone, icon, website, rating, location, photos);
  }


  @Override
  public String toString() {
    return 
      "class LocalAreaPlace {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    category: " + toIndentedString(category) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    address: " + toIndentedString(address) + "\n"
      +"    phone: " + toIndentedString(phone) + "\n"
      +"    icon: " + toIndentedString(icon) + "\n"
      +"    website: " + toIndentedString(website) + "\n"
      +"    rating: " + toIndentedString(rating) + "\n"
      +"    location: " + toIndentedString(location) + "\n"
      +"    photos: " + toIndentedString(photos) + "\n"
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
