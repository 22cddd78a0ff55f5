/*
 * Holds the settings of one clone read from JSON: identifiers, how its conferences are sorted,
 * whether a login card is shown, and the conferences themselves as CarouselConference entries.
 * Gson fills the fields by serialized name, and the nested SortOptionEnum Adapter converts the
 * sort_option string to a constant and back. The read-only getters hand back the stored values,
 * including the conference list itself. Equality covers all five fields.
 */
package com.syrerel.api.models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Clone
 */


public class Clone   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Sort order of the conferences
   */
  @JsonAdapter(SortOptionEnum.Adapter.class)
  public enum SortOptionEnum {
    /**
     * The strings in parentheses are the wire values, so renaming a constant leaves the JSON
     * unchanged but changing a string alters what is matched.
     */
    ORDER_FIELD("order_field"),
    LAST_LOGGED_IN_DATETIME("last_logged_in_datetime");

    private String value;

    SortOptionEnum (String v) {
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
     * Uses an exact, case-sensitive match on the wire string; any other text, including null,
     * yields null.
     */
    public static SortOptionEnum fromValue(String text) {
      for (SortOptionEnum b : SortOptionEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<SortOptionEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SortOptionEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SortOptionEnum read(final JsonReader jsonReader) throws IOException {
        // An unknown sort option does not abort parsing: fromValue returns null and sortOption is
        // left null.
        String value = jsonReader.nextString();
        return SortOptionEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("sort_option")
  private SortOptionEnum sortOption = null;

  @SerializedName("display_login_card")
  private Boolean displayLoginCard = null;

  /**
   * Starts as null rather than an empty list, so a response without this key makes getConferences
   * return null.
   */
  @SerializedName("conferences")
  private List<CarouselConference> conferences = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public String getId() {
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
   * Sort order of the conferences
   * @return sortOption
  **/
  @ApiModelProperty(value = "Sort order of the conferences")
  public SortOptionEnum getSortOption() {
    return sortOption;
  }

  /**
   * Get displayLoginCard
   * @return displayLoginCard
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayLoginCard() {
    return displayLoginCard;
  }

  /**
   * Get conferences
   * @return conferences
  **/
  @ApiModelProperty(value = "")
  public List<CarouselConference> getConferences() {
    // Returns the stored list itself, so changes made through it alter this Clone and its equality
    // and hash.
    return conferences;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Clone clone = (Clone) o;
    // List equality goes element by element in order, so the same conferences in a different order
    // make two clones unequal. A null list never equals an empty one.
    return Objects.equals(this.id, clone.id) &&
        Objects.equals(this.name, clone.name) &&
        Objects.equals(this.sortOption, clone.sortOption) &&
        Objects.equals(this.displayLoginCard, clone.displayLoginCard) &&
        Objects.equals(this.conferences, clone.conferences);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name, sortOption, displayLoginCard, conferences);
  }


  @Override
  public String toString() {
    return 
      "class Clone {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    sortOption: " + toIndentedString(sortOption) + "\n"
      +"    displayLoginCard: " + toIndentedString(displayLoginCard) + "\n"
      +"    conferences: " + toIndentedString(conferences) + "\n"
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
