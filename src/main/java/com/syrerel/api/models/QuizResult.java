/*
 * Models one result row for a quiz, tied to JSON by Gson SerializedName keys and exposed through
 * getters only. A nested StatusEnum with its own adapter maps the strings completed and
 * uncompleted to constants and any other string to null. equals, hashCode and toString all run
 * over the same nine fields, and toIndentedString keeps nested output indented.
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
 * QuizResult
 */


public class QuizResult   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("quiz")
  private String quiz = null;

  /**
   * Result status
   */
  @JsonAdapter(StatusEnum.Adapter.class)
  public enum StatusEnum {
    COMPLETED("completed"),
    /**
     * Each constant's string is the exact JSON value, and fromValue matches it case-sensitively,
     * so Completed would not match.
     */
    UNCOMPLETED("uncompleted");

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
     * Returns null when no constant matches, including for null text, because equals on a non-null
     * string with a null argument is false.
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
        // An unfamiliar status string therefore yields a null status field rather than a parse
        // error, so a null from getStatus can mean either absent or unknown.
        return StatusEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  /**
   * Boxed Long, so a missing attendee id is null, and unboxing it to long throws
   * NullPointerException.
   */
  @SerializedName("attendee")
  private Long attendee = null;

  /**
   * score, ordering and rank are boxed Integers, and each is null rather than zero when the JSON
   * omits it.
   */
  @SerializedName("score")
  private Integer score = null;

  @SerializedName("ordering")
  private Integer ordering = null;

  @SerializedName("rank")
  private Integer rank = null;

  @SerializedName("group")
  private String group = null;

  @SerializedName("deep_link")
  private String deepLink = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  /**
   * Id of the quiz
   * @return quiz
  **/
  @ApiModelProperty(value = "Id of the quiz")
  public String getQuiz() {
    return quiz;
  }

  /**
   * Result status
   * @return status
  **/
  @ApiModelProperty(value = "Result status")
  public StatusEnum getStatus() {
    return status;
  }

  /**
   * Id of the attendee
   * @return attendee
  **/
  @ApiModelProperty(value = "Id of the attendee")
  public Long getAttendee() {
    return attendee;
  }

  /**
   * Get score
   * @return score
  **/
  @ApiModelProperty(value = "")
  public Integer getScore() {
    return score;
  }

  /**
   * Get ordering
   * @return ordering
  **/
  @ApiModelProperty(value = "")
  public Integer getOrdering() {
    return ordering;
  }

  /**
   * Get rank
   * @return rank
  **/
  @ApiModelProperty(value = "")
  public Integer getRank() {
    return rank;
  }

  /**
   * Get group
   * @return group
  **/
  @ApiModelProperty(value = "")
  public String getGroup() {
    return group;
  }

  /**
   * Get deepLink
   * @return deepLink
  **/
  @ApiModelProperty(value = "")
  public String getDeepLink() {
    return deepLink;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means a subclass instance never equals a plain QuizResult, which keeps
    // the relation symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    QuizResult quizResult = (QuizResult) o;
    // Nine fields are compared with Objects.equals, so a pair of nulls matches and a null against
    // a value does not.
    return Objects.equals(this.id, quizResult.id) &&
        Objects.equals(this.quiz, quizResult.quiz) &&
        Objects.equals(this.status, quizResult.status) &&
        Objects.equals(this.attendee, quizResult.attendee) &&
        Objects.equals(this.score, quizResult.score) &&
        Objects.equals(this.ordering, quizResult.ordering) &&
        Objects.equals(this.rank, quizResult.rank) &&
        Objects.equals(this.group, quizResult.group) &&
        Objects.equals(this.deepLink, quizResult.deepLink);
  }

  @Override
  public int hashCode() {
    // Uses the same nine fields as equals, so equal results share a hash code; a field added to
    // one must be added to the other.
    return Objects.hash(id, quiz, status, attendee, score, ordering, rank, group, deepLink);
  }


  @Override
  public String toString() {
    return 
      "class QuizResult {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    quiz: " + toIndentedString(quiz) + "\n"
      +"    status: " + toIndentedString(status) + "\n"
      +"    attendee: " + toIndentedString(attendee) + "\n"
      +"    score: " + toIndentedString(score) + "\n"
      +"    ordering: " + toIndentedString(ordering) + "\n"
      +"    rank: " + toIndentedString(rank) + "\n"
      +"    group: " + toIndentedString(group) + "\n"
      +"    deepLink: " + toIndentedString(deepLink) + "\n"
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
    // Null prints as null; every field here is a string, number or enum, so the replace changes
    // only values whose own text holds line breaks.
    return o.toString().replace("\n", "\n    ");
  }

}
