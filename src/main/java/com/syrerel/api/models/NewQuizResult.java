/*
 * Builds a quiz result to be sent out. Callers fill it through setters, and Gson writes the fields
 * under their serialized keys; no getters are shown to read them back. StatusEnum with its Adapter
 * maps the single status constant to its wire string. equals, hashCode and toString all cover the
 * same six fields.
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
 * NewQuizResult
 */


public class NewQuizResult   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("quiz")
  private String quiz = null;

  /**
   * Result status
   */
  @JsonAdapter(StatusEnum.Adapter.class)
  public enum StatusEnum {
    /**
     * This is the only constant, so fromValue returns COMPLETED for "completed" and null for any
     * other string.
     */
    COMPLETED("completed");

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
        // Writes getValue, so COMPLETED goes out as "completed" rather than as the constant name.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public StatusEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        // An unknown status string comes back as null instead of throwing.
        return StatusEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("group")
  private String group = null;

  @SerializedName("deep_link")
  private String deepLink = null;

  /**
   * Stays null until setAnswers is called; no empty list is created here.
   */
  @SerializedName("answers")
  private List<QuizAnswer> answers = null;

  public void setId(String id) {
    this.id = id;
  }

  public void setQuiz(String quiz) {
    this.quiz = quiz;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public void setDeepLink(String deepLink) {
    this.deepLink = deepLink;
  }

  /**
   * Keeps the caller's list itself. Later changes the caller makes to that list show up in this
   * result and in its equals and hashCode.
   */
  public void setAnswers(List<QuizAnswer> answers) {
    this.answers = answers;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NewQuizResult newQuizResult = (NewQuizResult) o;
    // The lists compare element by element through List.equals, so the answers must match in both
    // order and content for two results to be equal.
    return Objects.equals(this.id, newQuizResult.id) &&
        Objects.equals(this.quiz, newQuizResult.quiz) &&
        Objects.equals(this.status, newQuizResult.status) &&
        Objects.equals(this.group, newQuizResult.group) &&
        Objects.equals(this.deepLink, newQuizResult.deepLink) &&
        Objects.equals(this.answers, newQuizResult.answers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, quiz, status, group, deepLink, answers);
  }


  @Override
  public String toString() {
    return 
      "class NewQuizResult {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    quiz: " + toIndentedString(quiz) + "\n"
      +"    status: " + toIndentedString(status) + "\n"
      +"    group: " + toIndentedString(group) + "\n"
      +"    deepLink: " + toIndentedString(deepLink) + "\n"
      +"    answers: " + toIndentedString(answers) + "\n"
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
    // Null prints as the text null; other values get four spaces after each newline so nested
    // blocks line up under their label.
    return o.toString().replace("\n", "\n    ");
  }

}
