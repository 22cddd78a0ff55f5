/*
 * Holds one feedback entry: the id of the resource it refers to, an integer rating and free text,
 * each filled by Gson from the keys resource, rating and feedback. Only getters are offered, and
 * equals, hashCode and toString all use the same three fields.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ResourceFeedback
 */


public class ResourceFeedback   {
  @SerializedName("resource")
  private Long resource = null;

  /**
   * Integer rather than int, so an entry without a rating reads back as null instead of 0, and
   * callers of getRating must check for null before unboxing.
   */
  @SerializedName("rating")
  private Integer rating = null;

  @SerializedName("feedback")
  private String feedback = null;

  /**
   * Id of the resource
   * @return resource
  **/
  @ApiModelProperty(value = "Id of the resource")
  public Long getResource() {
    return resource;
  }

  /**
   * Get rating
   * @return rating
  **/
  @ApiModelProperty(value = "")
  public Integer getRating() {
    return rating;
  }

  /**
   * Get feedback
   * @return feedback
  **/
  @ApiModelProperty(value = "")
  public String getFeedback() {
    return feedback;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The class check above ensures this cast succeeds; each field is then compared with
    // Objects.equals, which treats two nulls as equal.
    ResourceFeedback resourceFeedback = (ResourceFeedback) o;
    return Objects.equals(this.resource, resourceFeedback.resource) &&
        Objects.equals(this.rating, resourceFeedback.rating) &&
        Objects.equals(this.feedback, resourceFeedback.feedback);
  }

  @Override
  public int hashCode() {
    return Objects.hash(resource, rating, feedback);
  }


  @Override
  public String toString() {
    return 
      "class ResourceFeedback {\n"
      +"    resource: " + toIndentedString(resource) + "\n"
      +"    rating: " + toIndentedString(rating) + "\n"
      +"    feedback: " + toIndentedString(feedback) + "\n"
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
