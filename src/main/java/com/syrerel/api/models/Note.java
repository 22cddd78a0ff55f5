/*
 * Models one note for Gson. The id, title, content, author and tags fields can be read and set.
 * Status, attachments and the two timestamps have getters only, so they come only from
 * deserialization. StatusEnum with its Adapter maps camel-case status strings to constants.
 * equals, hashCode and toString cover all nine fields in the same order.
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

import org.joda.time.DateTime;

/**
 * Note
 */


public class Note   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("content")
  private String content = null;

  /**
   * Holds an attendee id as a number, not an attendee object.
   */
  @SerializedName("author")
  private Long author = null;

  @SerializedName("tags")
  private List<String> tags = null;

  /**
   * Note status
   */
  @JsonAdapter(StatusEnum.Adapter.class)
  public enum StatusEnum {
    /**
     * The wire strings here are camel case, so fromValue matches "statusPublished" but not
     * "STATUSPUBLISHED" or "status_published".
     */
    STATUSPRIVATE("statusPrivate"),
    STATUSSENTTOADMIN("statusSentToAdmin"),
    STATUSPUBLISHED("statusPublished");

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
     * Scans all three constants and returns null when none matches, so an unknown status leaves
     * the field null.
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
        return StatusEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  /**
   * Unlike tags, which starts null, this list starts empty, so getAttachments on a freshly
   * constructed Note returns an empty list rather than null.
   */
  @SerializedName("attachments")
  private List<NoteAttachment> attachments = new ArrayList<NoteAttachment>();

  /**
   * These are Joda DateTime values, and their equals also compares the chronology, including the
   * zone. The same instant held in two different zones therefore makes two notes unequal.
   */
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
   * Get title
   * @return title
  **/
  @ApiModelProperty(value = "")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * HTML content
   * @return content
  **/
  @ApiModelProperty(value = "HTML content")
  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  /**
   * Attendee id of the author
   * @return author
  **/
  @ApiModelProperty(value = "Attendee id of the author")
  public Long getAuthor() {
    return author;
  }

  public void setAuthor(Long author) {
    this.author = author;
  }

  /**
   * Get tags
   * @return tags
  **/
  @ApiModelProperty(value = "")
  public List<String> getTags() {
    return tags;
  }

  /**
   * Stores the given list reference as is, so the caller and this note share one list.
   */
  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  /**
   * Note status
   * @return status
  **/
  @ApiModelProperty(value = "Note status")
  public StatusEnum getStatus() {
    return status;
  }

  /**
   * Get attachments
   * @return attachments
  **/
  @ApiModelProperty(required = true, value = "")
  public List<NoteAttachment> getAttachments() {
    // Returns the live list, so adding to it changes this note and its equals and hashCode.
    return attachments;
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
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Note note = (Note) o;
    // Content is compared as an exact string, so HTML that differs only in whitespace makes two
    // notes unequal.
    return Objects.equals(this.id, note.id) &&
        Objects.equals(this.title, note.title) &&
        Objects.equals(this.content, note.content) &&
        Objects.equals(this.author, note.author) &&
        Objects.equals(this.tags, note.tags) &&
        Objects.equals(this.status, note.status) &&
        Objects.equals(this.attachments, note.attachments) &&
        Objects.equals(this.created, note.created) &&
        Objects.equals(this.modified, note.modified);
  }

  @Override
  public int hashCode() {
    // The hash includes both mutable lists. Changing tags or attachments after a note is used as a
    // hash set element or map key changes its hash.
    return Objects.hash(id, title, content, author, tags, status, attachments, created, modified);
  }


  @Override
  public String toString() {
    return 
      "class Note {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    title: " + toIndentedString(title) + "\n"
      +"    content: " + toIndentedString(content) + "\n"
      +"    author: " + toIndentedString(author) + "\n"
      +"    tags: " + toIndentedString(tags) + "\n"
      +"    status: " + toIndentedString(status) + "\n"
      +"    attachments: " + toIndentedString(attachments) + "\n"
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
    return o.toString().replace("\n", "\n    ");
  }

}
