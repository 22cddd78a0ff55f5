/*
 * Represents one post as Gson reads it. Each of the eight fields has a getter and no setter, so
 * the values come only from deserialization. The author is a nested AttendeeShortInfo object,
 * while the thread is held as a string id. StatusEnum and its Adapter map the three status strings
 * to constants and return null for any other. equals, hashCode and toString cover the same eight
 * fields.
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
 * Post
 */


public class Post   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("thread")
  private String thread = null;

  /**
   * Compared and hashed through AttendeeShortInfo's own equals and hashCode, which this class does
   * not define.
   */
  @SerializedName("author")
  private AttendeeShortInfo author = null;

  @SerializedName("message")
  private String message = null;

  @SerializedName("image")
  private String image = null;

  /**
   * Post status
   */
  @JsonAdapter(StatusEnum.Adapter.class)
  public enum StatusEnum {
    /**
     * fromValue("archived") returns ARCHIVED, while "Archived" or "deleted" return null, since
     * matching is exact.
     */
    NORMAL("normal"),
    INAPPROPRIATE("inappropriate"),
    ARCHIVED("archived");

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
        // An unknown status string maps to null here, leaving the post's status field null instead
        // of failing the parse.
        return StatusEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  /**
   * Joda DateTime fields; equality on them also takes the chronology into account, not just the
   * instant.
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

  /**
   * Id of the thread
   * @return thread
  **/
  @ApiModelProperty(value = "Id of the thread")
  public String getThread() {
    return thread;
  }

  /**
   * Get author
   * @return author
  **/
  @ApiModelProperty(value = "")
  public AttendeeShortInfo getAuthor() {
    return author;
  }

  /**
   * Get message
   * @return message
  **/
  @ApiModelProperty(value = "")
  public String getMessage() {
    return message;
  }

  /**
   * Image URL
   * @return image
  **/
  @ApiModelProperty(value = "Image URL")
  public String getImage() {
    return image;
  }

  /**
   * Post status
   * @return status
  **/
  @ApiModelProperty(value = "Post status")
  public StatusEnum getStatus() {
    return status;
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
    Post post = (Post) o;
    // Every field has to match, so an edited message or a changed modified time makes two copies
    // of the same post unequal.
    return Objects.equals(this.id, post.id) &&
        Objects.equals(this.thread, post.thread) &&
        Objects.equals(this.author, post.author) &&
        Objects.equals(this.message, post.message) &&
        Objects.equals(this.image, post.image) &&
        Objects.equals(this.status, post.status) &&
        Objects.equals(this.created, post.created) &&
        Objects.equals(this.modified, post.modified);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal posts hash alike.
    return Objects.hash(id, thread, author, message, image, status, created, modified);
  }


  @Override
  public String toString() {
    return 
      "class Post {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    thread: " + toIndentedString(thread) + "\n"
      +"    author: " + toIndentedString(author) + "\n"
      +"    message: " + toIndentedString(message) + "\n"
      +"    image: " + toIndentedString(image) + "\n"
      +"    status: " + toIndentedString(status) + "\n"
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
    // Null prints as the text null; other values get four spaces after each newline, which nests
    // the author's block under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
