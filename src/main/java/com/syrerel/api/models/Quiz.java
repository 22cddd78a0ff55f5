/*
 * Models a quiz record that Gson maps to and from JSON, with each private field tied to a
 * snake_case key by SerializedName. Two nested enums, type and status, carry their own Gson
 * adapters, which write the lowercase wire string and read it back through fromValue. The class
 * exposes getters only, so only reflection, such as Gson's field binding, can set its fields.
 * equals, hashCode and toString all walk the same twelve fields, and toString passes each value
 * through toIndentedString so that nested multi-line output stays aligned.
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

import org.joda.time.DateTime;

/**
 * Quiz
 */


public class Quiz   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("module")
  private Long module = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("description")
  private String description = null;

  /**
   * Quiz type
   */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    /**
     * Each constant keeps the exact JSON string; renaming a constant is harmless, but changing the
     * string changes what the adapter writes and which input fromValue accepts.
     */
    QUIZ("quiz"),
    SURVEY("survey");

    private String value;

    TypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      // Returning the wire string rather than the constant name makes Quiz.toString print quiz or
      // active instead of QUIZ or ACTIVE.
      return String.valueOf(value);
    }
    /**
     * Linear search over the constants that compares case-sensitively; text that matches none,
     * including null or a different case such as Quiz, yields null instead of an exception.
     */
    public static TypeEnum fromValue(String text) {
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    /**
     * The JsonAdapter annotation on the enum registers this class, so Gson uses it wherever a
     * TypeEnum is serialized or deserialized.
     */
    public static class Adapter extends TypeAdapter<TypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        // An unrecognised string from the JSON therefore leaves the type field null rather than
        // failing the whole parse.
        return TypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;

  /**
   * Quiz status
   */
  @JsonAdapter(StatusEnum.Adapter.class)
  public enum StatusEnum {
    ACTIVE("active"),
    CLOSED("closed");

    private String value;

    StatusEnum (String v) {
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
     * Same lookup as TypeEnum.fromValue: active and closed map to constants, and anything else
     * returns null.
     */
    public static StatusEnum fromValue(String text) {
      for (StatusEnum b : StatusEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<StatusEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final StatusEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public StatusEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        // An unknown status string, for example archived, becomes a null status.
        return StatusEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("tablet_banner")
  private String tabletBanner = null;

  @SerializedName("phone_banner")
  private String phoneBanner = null;

  @SerializedName("leaderboard_size")
  private Long leaderboardSize = null;

  /**
   * Boxed Boolean: a missing JSON key leaves null, which is distinct from false, and unboxing it
   * in a condition throws NullPointerException.
   */
  @SerializedName("display_leaderboard")
  private Boolean displayLeaderboard = null;

  @SerializedName("created")
  private DateTime created = null;

  @SerializedName("modified")
  private DateTime modified = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  /**
   * Get module
   * @return module
  **/
  @ApiModelProperty(value = "")
  public Long getModule() {
    return module;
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
   * Get description
   * @return description
  **/
  @ApiModelProperty(value = "")
  public String getDescription() {
    return description;
  }

  /**
   * Quiz type
   * @return type
  **/
  @ApiModelProperty(value = "Quiz type")
  public TypeEnum getType() {
    return type;
  }

  /**
   * Quiz status
   * @return status
  **/
  @ApiModelProperty(value = "Quiz status")
  public StatusEnum getStatus() {
    return status;
  }

  /**
   * Get tabletBanner
   * @return tabletBanner
  **/
  @ApiModelProperty(value = "")
  public String getTabletBanner() {
    return tabletBanner;
  }

  /**
   * Get phoneBanner
   * @return phoneBanner
  **/
  @ApiModelProperty(value = "")
  public String getPhoneBanner() {
    return phoneBanner;
  }

  /**
   * Get leaderboardSize
   * @return leaderboardSize
  **/
  @ApiModelProperty(value = "")
  public Long getLeaderboardSize() {
    return leaderboardSize;
  }

  /**
   * Get displayLeaderboard
   * @return displayLeaderboard
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayLeaderboard() {
    return displayLeaderboard;
  }

  /**
   * Get created
   * @return created
  **/
  @ApiModelProperty(value = "")
  public DateTime getCreated() {
    return created;
  }

  /**
   * Get modified
   * @return modified
  **/
  @ApiModelProperty(value = "")
  public DateTime getModified() {
    return modified;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof keeps equals symmetric, because a subclass
    // instance never equals a plain Quiz.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Quiz quiz = (Quiz) o;
    // Compares all twelve fields with Objects.equals, so two nulls match; the DateTime fields use
    // Joda equality, which also checks the chronology, so the same instant in two time zones
    // counts as different.
    return Objects.equals(this.id, quiz.id) &&
        Objects.equals(this.module, quiz.module) &&
        Objects.equals(this.title, quiz.title) &&
        Objects.equals(this.description, quiz.description) &&
        Objects.equals(this.type, quiz.type) &&
        Objects.equals(this.status, quiz.status) &&
        Objects.equals(this.tabletBanner, quiz.tabletBanner) &&
        Objects.equals(this.phoneBanner, quiz.phoneBanner) &&
        Objects.equals(this.leaderboardSize, quiz.leaderboardSize) &&
        Objects.equals(this.displayLeaderboard, quiz.displayLeaderboard) &&
        Objects.equals(this.created, quiz.created) &&
        Objects.equals(this.modified, quiz.modified);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal quizzes have equal hash codes; a field
    // added to one method must be added to the other.
    return Objects.hash(id, module, title, description, type, status, tabletBanner, phoneBanner, leaderboardSize, displayLeaderboard, created, modified);
  }


  @Override
  public String toString() {
    return 
      "class Quiz {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    module: " + toIndentedString(module) + "\n"
      +"    title: " + toIndentedString(title) + "\n"
      +"    description: " + toIndentedString(description) + "\n"
      +"    type: " + toIndentedString(type) + "\n"
      +"    status: " + toIndentedString(status) + "\n"
      +"    tabletBanner: " + toIndentedString(tabletBanner) + "\n"
      +"    phoneBanner: " + toIndentedString(phoneBanner) + "\n"
      +"    leaderboardSize: " + toIndentedString(leaderboardSize) + "\n"
      +"    displayLeaderboard: " + toIndentedString(displayLeaderboard) + "\n"
      +"    created: " + toIndentedString(created) + "\n"
      +"    modified: " + toIndentedString(modified) + "\n"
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
    // A value whose text is two lines, a and b, comes back as a, a line break, four spaces, then
    // b, which lines it up under the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
