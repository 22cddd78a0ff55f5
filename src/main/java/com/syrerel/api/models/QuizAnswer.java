/*
 * Models one submitted answer for Gson JSON binding, with getters and setters over five fields;
 * equals, hashCode and toString cover all five, and the choices list is kept by reference rather
 * than copied.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * QuizAnswer
 */


public class QuizAnswer   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("result")
  private String result = null;

  @SerializedName("question")
  private String question = null;

  @SerializedName("answer")
  private String answer = null;

  /**
   * List of choice ids; it stays null until set or read from JSON, and null is distinct from an
   * empty list in equals and toString.
   */
  @SerializedName("choices")
  private List<String> choices = null;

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
   * Id of the quiz result
   * @return result
  **/
  @ApiModelProperty(value = "Id of the quiz result")
  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }

  /**
   * Id of the question
   * @return question
  **/
  @ApiModelProperty(value = "Id of the question")
  public String getQuestion() {
    return question;
  }

  public void setQuestion(String question) {
    this.question = question;
  }

  /**
   * Get answer
   * @return answer
  **/
  @ApiModelProperty(value = "")
  public String getAnswer() {
    return answer;
  }

  public void setAnswer(String answer) {
    this.answer = answer;
  }

  /**
   * Ids of the chosen choices
   * @return choices
  **/
  @ApiModelProperty(value = "Ids of the chosen choices")
  public List<String> getChoices() {
    return choices;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show through getChoices and
   * alter equals and hashCode; a QuizAnswer changed this way while it sits in a HashSet may no
   * longer be found.
   */
  public void setChoices(List<String> choices) {
    this.choices = choices;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    QuizAnswer quizAnswer = (QuizAnswer) o;
    // choices is compared with List.equals, element by element and in order, so the same ids in a
    // different order make two answers unequal.
    return Objects.equals(this.id, quizAnswer.id) &&
        Objects.equals(this.result, quizAnswer.result) &&
        Objects.equals(this.question, quizAnswer.question) &&
        Objects.equals(this.answer, quizAnswer.answer) &&
        Objects.equals(this.choices, quizAnswer.choices);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, result, question, answer, choices);
  }


  @Override
  public String toString() {
    return 
      "class QuizAnswer {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    result: " + toIndentedString(result) + "\n"
      +"    question: " + toIndentedString(question) + "\n"
      +"    answer: " + toIndentedString(answer) + "\n"
      +"    choices: " + toIndentedString(choices) + "\n"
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
    // Null prints as null; a list of ids prints on one line in List.toString form, such as [a, b].
    return o.toString().replace("\n", "\n    ");
  }

}
