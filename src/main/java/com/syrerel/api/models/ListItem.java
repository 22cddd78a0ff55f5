/*
 * Read-only record of one list entry: a numeric id, a name, an avatar URL string and a nested
 * FieldsValues block under "custom_fields". There are no setters, so values arrive through Gson
 * populating the fields by serialized name. Equality and hashing cover all four fields. The
 * customFields comparison delegates to FieldsValues.equals, which compares its text and filter
 * lists element by element.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ListItem
 */


public class ListItem   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("avatar")
  private String avatar = null;

  /**
   * Stays null when no value is set, so reading custom values needs a null check before calling
   * getFields or getFilters.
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

  /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(value = "")
  public String getName() {
    return name;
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
   * Get customFields
   * @return customFields
  **/
  @ApiModelProperty(value = "")
  public FieldsValues getCustomFields() {
    // Returns the stored object itself, so calling addFieldsItem on it changes this item's equals
    // and hashCode.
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
    ListItem listItem = (ListItem) o;
    return Objects.equals(this.id, listItem.id) &&
        Objects.equals(this.name, listItem.name) &&
        Objects.equals(this.avatar, listItem.avatar) &&
        Objects.equals(this.customFields, listItem.customFields);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name, avatar, customFields);
  }


  @Override
  public String toString() {
    return 
      "class ListItem {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    avatar: " + toIndentedString(avatar) + "\n"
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
