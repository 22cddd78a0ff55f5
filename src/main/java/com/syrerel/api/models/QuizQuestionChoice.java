/*
 * Models one answer option of a question for Gson JSON binding, with getters only, and with
 * equals, hashCode and toString all based on its five fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * QuizQuestionChoice
 */


public class QuizQuestionChoice   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("question")
  private String question = null;

  @SerializedName("answer")
  private String answer = null;

  /**
   * Boxed Boolean with three states: true, false, or null when the JSON omits is_correct;
   * isIsCorrect returns it as is.
   */
  @SerializedName("is_correct")
  private Boolean isCorrect = null;

  /**
   * Boxed Integer that is null when absent, so code that sorts choices by it must handle null
   * before unboxing.
   */
  @SerializedName("order")
  private Integer order = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  /**
   * Id of the question
   * @return question
  **/
  @ApiModelProperty(value = "Id of the question")
  public String getQuestion() {
    return question;
  }

  /**
   * Get answer
   * @return answer
  **/
  @ApiModelProperty(value = "")
  public String getAnswer() {
    return answer;
  }

  /**
   * Get isCorrect
   * @return isCorrect
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsCorrect() {
    return isCorrect;
  }

  /**
   * Get order
   * @return order
  **/
  @ApiModelProperty(value = "")
  public Integer getOrder() {
    return order;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    QuizQuestionChoice quizQuestionChoice = (QuizQuestionChoice) o;
    // All five fields take part, so two choices with the same id but a different order or answer
    // text are unequal.
    return Objects.equals(this.id, quizQuestionChoice.id) &&
        Objects.equals(this.question, quizQuestionChoice.question) &&
        Objects.equals(this.answer, quizQuestionChoice.answer) &&
        Objects.equals(this.isCorrect, quizQuestionChoice.isCorrect) &&
        Objects.equals(this.order, quizQuestionChoice.order);
  }

  @Override
  public int hashCode() {
    // Kept in step with equals; QuizQuestion's hashCode depends on this through its choices list.
    return Objects.hash(id, question, answer, isCorrect, order);
  }


  @Override
  public String toString() {
    return 
      "class QuizQuestionChoice {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    question: " + toIndentedString(question) + "\n"
      +"    answer: " + toIndentedString(answer) + "\n"
      +"    isCorrect: " + toIndentedString(isCorrect) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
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
    // Each line break becomes a break plus four spaces, so a two-line value lines up under its
    // label; null prints as null.
    return o.toString().replace("\n", "\n    ");
  }

}
