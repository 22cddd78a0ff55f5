/*
 * Models a quiz question and its choices for Gson JSON binding, exposing only getters. A nested
 * TypeEnum with its own Gson adapter turns the wire strings open, choice, scale and multiple into
 * constants and yields null for any other string. The choices list holds QuizQuestionChoice
 * objects, so equals, hashCode and toString here call into that class for each element, and
 * toString indents their multi-line output through toIndentedString.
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

import org.joda.time.DateTime;

/**
 * QuizQuestion
 */


public class QuizQuestion   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("quiz")
  private String quiz = null;

  /**
   * Question type
   */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    OPEN("open"),
    CHOICE("choice"),
    SCALE("scale"),
    MULTIPLE("multiple");

    private String value;

    TypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      // Returns the wire string, so the toString of a question shows type: scale rather than
      // SCALE.
      return String.valueOf(value);
    }
    /**
     * Case-sensitive scan of the four constants; no match, including null text, returns null, so a
     * switch on getType must handle null, since switching on a null enum throws
     * NullPointerException.
     */
    public static TypeEnum fromValue(String text) {
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<TypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        // Delegates to fromValue, so an unknown type string such as ranking is read as a null
        // type, not an error.
        return TypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("question")
  private String question = null;

  @SerializedName("points")
  private Integer points = null;

  @SerializedName("order")
  private Integer order = null;

  /**
   * Boxed Integer, so an absent key leaves null instead of zero.
   */
  @SerializedName("scale_max_value")
  private Integer scaleMaxValue = null;

  /**
   * Each element is deserialized as a QuizQuestionChoice; the field is null when the key is
   * absent, and equals treats that as different from an empty list.
   */
  @SerializedName("choices")
  private List<QuizQuestionChoice> choices = null;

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
   * Id of the quiz
   * @return quiz
  **/
  @ApiModelProperty(value = "Id of the quiz")
  public String getQuiz() {
    return quiz;
  }

  /**
   * Question type
   * @return type
  **/
  @ApiModelProperty(value = "Question type")
  public TypeEnum getType() {
    return type;
  }

  /**
   * Get question
   * @return question
  **/
  @ApiModelProperty(value = "")
  public String getQuestion() {
    return question;
  }

  /**
   * Get points
   * @return points
  **/
  @ApiModelProperty(value = "")
  public Integer getPoints() {
    return points;
  }

  /**
   * Get order
   * @return order
  **/
  @ApiModelProperty(value = "")
  public Integer getOrder() {
    return order;
  }

  /**
   * Get scaleMaxValue
   * @return scaleMaxValue
  **/
  @ApiModelProperty(value = "")
  public Integer getScaleMaxValue() {
    return scaleMaxValue;
  }

  /**
   * Get choices
   * @return choices
  **/
  @ApiModelProperty(value = "")
  public List<QuizQuestionChoice> getChoices() {
    return choices;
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
    QuizQuestion quizQuestion = (QuizQuestion) o;
    // choices is compared with List.equals, which calls QuizQuestionChoice.equals on each pair in
    // order; created and modified use Joda DateTime equality, which includes the chronology.
    return Objects.equals(this.id, quizQuestion.id) &&
        Objects.equals(this.quiz, quizQuestion.quiz) &&
        Objects.equals(this.type, quizQuestion.type) &&
        Objects.equals(this.question, quizQuestion.question) &&
        Objects.equals(this.points, quizQuestion.points) &&
        Objects.equals(this.order, quizQuestion.order) &&
        Objects.equals(this.scaleMaxValue, quizQuestion.scaleMaxValue) &&
        Objects.equals(this.choices, quizQuestion.choices) &&
        Objects.equals(this.created, quizQuestion.created) &&
        Objects.equals(this.modified, quizQuestion.modified);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the same ten fields that equals uses; the choices list contributes a hash
    // built from each choice's own hashCode.
    return Objects.hash(id, quiz, type, question, points, order, scaleMaxValue, choices, created, modified);
  }


  @Override
  public String toString() {
    return 
      "class QuizQuestion {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    quiz: " + toIndentedString(quiz) + "\n"
      +"    type: " + toIndentedString(type) + "\n"
      +"    question: " + toIndentedString(question) + "\n"
      +"    points: " + toIndentedString(points) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    scaleMaxValue: " + toIndentedString(scaleMaxValue) + "\n"
      +"    choices: " + toIndentedString(choices) + "\n"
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
    // This matters for choices: the list's toString joins each choice's multi-line text, and
    // replacing every line break with a break plus four spaces moves the nested QuizQuestionChoice
    // lines one level right of the choices label.
    return o.toString().replace("\n", "\n    ");
  }

}
