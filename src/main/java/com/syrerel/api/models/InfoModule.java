/*
 * Extends Module with a single HTML string under the JSON key "text", readable only through its
 * getter.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * InfoModule
 */


public class InfoModule extends Module {
  @SerializedName("text")
  private String text = null;

  /**
   * HTML content
   * @return text
  **/
  @ApiModelProperty(value = "HTML content")
  public String getText() {
    return text;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InfoModule infoModule = (InfoModule) o;
    // Both the text and the state compared by Module.equals must match; the getClass check above
    // already ensures that o is an InfoModule.
    return Objects.equals(this.text, infoModule.text) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Folds the superclass hash in as one more element, so objects that are equal under equals
    // also hash alike.
    return Objects.hash(text, super.hashCode());
  }


  @Override
  public String toString() {
    // The superclass output is nested as the first line, and its later lines are indented four
    // spaces.
    return 
      "class InfoModule {\n"
      +"    " + toIndentedString(super.toString()) + "\n"
      +"    text: " + toIndentedString(text) + "\n"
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
