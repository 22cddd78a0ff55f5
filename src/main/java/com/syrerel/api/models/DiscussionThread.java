/*
 * Holds one discussion thread as exchanged in JSON. Gson maps each field to the snake_case key in
 * its @SerializedName. The nested StatusEnum carries its own TypeAdapter, so status travels as its
 * wire string, such as "statusActive". Settings are held as a nested DiscussionThreadSettings
 * object. equals, hashCode and toString each cover the same nine fields, so two threads that
 * compare equal also hash alike. Fields with no setter (moderator, settings, created, modified)
 * get values in this class only when Gson fills them during deserialization.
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
 * DiscussionThread
 */


public class DiscussionThread   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("color")
  private String color = null;

  /**
   * Boxed Boolean, so an absent key stays null; callers that unbox it must check for null first.
   */
  @SerializedName("allow_everyone")
  private Boolean allowEveryone = null;

  /**
   * Thread status
   */
  @JsonAdapter(StatusEnum.Adapter.class)
  public enum StatusEnum {
    /**
     * Each constant pairs with the exact string Gson writes and reads, and fromValue matches on
     * that string rather than on the constant's name.
     */
    STATUSACTIVE("statusActive"),
    STATUSCLOSED("statusClosed"),
    STATUSARCHIVED("statusArchived");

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
     * Scans the constants in declaration order and returns the first whose wire string equals text
     * exactly, case included. Unknown or null text yields null instead of an exception; for
     * example, "statusactive" returns null.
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
        // An unrecognized string passes through fromValue and leaves the field null rather than
        // failing the whole parse.
        String value = jsonReader.nextString();
        return StatusEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("moderator")
  private Long moderator = null;

  /**
   * The nested object is compared and hashed through DiscussionThreadSettings' own equals and
   * hashCode.
   */
  @SerializedName("settings")
  private DiscussionThreadSettings settings = null;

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

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * HEX (RGB) code
   * @return color
  **/
  @ApiModelProperty(value = "HEX (RGB) code")
  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  /**
   * Get allowEveryone
   * @return allowEveryone
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowEveryone() {
    return allowEveryone;
  }

  public void setAllowEveryone(Boolean allowEveryone) {
    this.allowEveryone = allowEveryone;
  }

  /**
   * Thread status
   * @return status
  **/
  @ApiModelProperty(value = "Thread status")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  /**
   * Attendee id of the moderator
   * @return moderator
  **/
  @ApiModelProperty(value = "Attendee id of the moderator")
  public Long getModerator() {
    return moderator;
  }

  /**
   * Get settings
   * @return settings
  **/
  @ApiModelProperty(value = "")
  public DiscussionThreadSettings getSettings() {
    return settings;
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
    // Uses getClass() rather than instanceof, so a subclass instance is never equal to a plain
    // DiscussionThread, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DiscussionThread discussionThread = (DiscussionThread) o;
    // Objects.equals treats two nulls as equal, so two freshly built threads with no fields set
    // compare equal.
    return Objects.equals(this.id, discussionThread.id) &&
        Objects.equals(this.name, discussionThread.name) &&
        Objects.equals(this.color, discussionThread.color) &&
        Objects.equals(this.allowEveryone, discussionThread.allowEveryone) &&
        Objects.equals(this.status, discussionThread.status) &&
        Objects.equals(this.moderator, discussionThread.moderator) &&
        Objects.equals(this.settings, discussionThread.settings) &&
        Objects.equals(this.created, discussionThread.created) &&
        Objects.equals(this.modified, discussionThread.modified);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, which keeps the two consistent for use in sets
    // and as map keys.
    return Objects.hash(id, name, color, allowEveryone, status, moderator, settings, created, modified);
  }


  @Override
  public String toString() {
    return 
      "class DiscussionThread {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    color: " + toIndentedString(color) + "\n"
      +"    allowEveryone: " + toIndentedString(allowEveryone) + "\n"
      +"    status: " + toIndentedString(status) + "\n"
      +"    moderator: " + toIndentedString(moderator) + "\n"
      +"    settings: " + toIndentedString(settings) + "\n"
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
    // Indents continuation lines of nested values. A settings toString of "class
    // DiscussionThreadSettings {\n    notificationsEnabled: true\n}" gains four spaces after each
    // newline, so it nests under the "settings:" line.
    return o.toString().replace("\n", "\n    ");
  }

}
