/*
 * Describes one stored resource as read from JSON: Gson fills the private fields directly through
 * their @SerializedName keys, and the class exposes them only through getters. The nested TypeEnum
 * maps the wire strings of the type key to constants through its Adapter, which reads with
 * fromValue and writes with getValue. equals, hashCode and toString all walk the same thirteen
 * fields in the same order, so two resources are equal exactly when every field matches.
 */
package com.syrerel.api.models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * Resource
 */


public class Resource   {
  /**
   * Boxed Long, so it stays null when the key is absent; compare ids with equals rather than ==,
   * since == on Long checks identity and only values from -128 to 127 are reliably shared.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("folder")
  private Long folder = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("url")
  private String url = null;

  @SerializedName("mime_type")
  private String mimeType = null;

  @SerializedName("thumbnail")
  private String thumbnail = null;

  @SerializedName("size")
  private Long size = null;

  @SerializedName("order")
  private Integer order = null;

  /**
   * Resource type
   */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    /**
     * Each constant carries the lower-case string used on the wire; the constant name itself is
     * never written to JSON.
     */
    URL("url"),
    IMAGE("image"),
    AUDIO("audio"),
    VIDEO("video"),
    PDF("pdf");

    private String value;

    TypeEnum (String v) {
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
     * Scans the constants in declaration order and matches on the wire value, case-sensitively:
     * fromValue("pdf") returns PDF, while fromValue("PDF"), an unknown string or null returns null
     * instead of throwing.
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
        // Writes the wire value, e.g. "video" for VIDEO, so the output maps back to the same
        // constant through read.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        // An unrecognised type string becomes a null field rather than a parse failure, so callers
        // of getType must allow for null.
        String value = jsonReader.nextString();
        return TypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("allow_share")
  private Boolean allowShare = null;

  @SerializedName("enable_feedback")
  private Boolean enableFeedback = null;

  @SerializedName("feedback_question")
  private String feedbackQuestion = null;

  /**
   * BigDecimal keeps the rating's exact decimal form; its equals also compares scale, so ratings
   * of 4.5 and 4.50 make two Resources unequal.
   */
  @SerializedName("feedback_rating")
  private BigDecimal feedbackRating = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Id of the folder
   * @return folder
  **/
  @ApiModelProperty(value = "Id of the folder")
  public Long getFolder() {
    return folder;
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
   * Get url
   * @return url
  **/
  @ApiModelProperty(value = "")
  public String getUrl() {
    return url;
  }

  /**
   * Get mimeType
   * @return mimeType
  **/
  @ApiModelProperty(value = "")
  public String getMimeType() {
    return mimeType;
  }

  /**
   * Thumbnail URL
   * @return thumbnail
  **/
  @ApiModelProperty(value = "Thumbnail URL")
  public String getThumbnail() {
    return thumbnail;
  }

  /**
   * Size in bytes
   * @return size
  **/
  @ApiModelProperty(value = "Size in bytes")
  public Long getSize() {
    return size;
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
   * Resource type
   * @return type
  **/
  @ApiModelProperty(value = "Resource type")
  public TypeEnum getType() {
    return type;
  }

  /**
   * Get allowShare
   * @return allowShare
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowShare() {
    // Returns the boxed Boolean, which is null when unset; unboxing it directly in a condition
    // throws NullPointerException.
    return allowShare;
  }

  /**
   * Get enableFeedback
   * @return enableFeedback
  **/
  @ApiModelProperty(value = "")
  public Boolean isEnableFeedback() {
    return enableFeedback;
  }

  /**
   * Get feedbackQuestion
   * @return feedbackQuestion
  **/
  @ApiModelProperty(value = "")
  public String getFeedbackQuestion() {
    return feedbackQuestion;
  }

  /**
   * Average feedback rating
   * @return feedbackRating
  **/
  @ApiModelProperty(value = "Average feedback rating")
  public BigDecimal getFeedbackRating() {
    return feedbackRating;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Resource resource = (Resource) o;
    return Objects.equals(this.id, resource.id) &&
        Objects.equals(this.folder, resource.folder) &&
        Objects.equals(this.title, resource.title) &&
        Objects.equals(this.url, resource.url) &&
        Objects.equals(this.mimeType, resource.mimeType) &&
        Objects.equals(this.thumbnail, resource.thumbnail) &&
        Objects.equals(this.size, resource.size) &&
        Objects.equals(this.order, resource.order) &&
        Objects.equals(this.type, resource.type) &&
        Objects.equals(this.allowShare, resource.allowShare) &&
        Objects.equals(this.enableFeedback, resource.enableFeedback) &&
        Objects.equals(this.feedbackQuestion, resource.feedbackQuestion) &&
        Objects.equals(this.feedbackRating, resource.feedbackRating);
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, so equal resources share a hash code;
    // adding a field to one method but not the other breaks HashMap and HashSet lookups.
    return Objects.hash(id, folder, title, url, mimeType, thumbnail, size, order, type, allowShare, enableFeedback, feedbackQuestion, feedbackRating);
  }


  @Override
  public String toString() {
    // The type line prints the enum's wire value, e.g. "image", because TypeEnum.toString returns
    // value rather than the constant name.
    return 
      "class Resource {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    folder: " + toIndentedString(folder) + "\n"
      +"    title: " + toIndentedString(title) + "\n"
      +"    url: " + toIndentedString(url) + "\n"
      +"    mimeType: " + toIndentedString(mimeType) + "\n"
      +"    thumbnail: " + toIndentedString(thumbnail) + "\n"
      +"    size: " + toIndentedString(size) + "\n"
      +"    order: " + toIndentedString(order) + "\n"
      +"    type: " + toIndentedString(type) + "\n"
      +"    allowShare: " + toIndentedString(allowShare) + "\n"
      +"    enableFeedback: " + toIndentedString(enableFeedback) + "\n"
      +"    feedbackQuestion: " + toIndentedString(feedbackQuestion) + "\n"
      +"    feedbackRating: " + toIndentedString(feedbackRating) + "\n"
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
    // For example "a\nb" becomes "a\n    b", keeping nested multi-line values aligned under their
    // field.
    return o.toString().replace("\n", "\n    ");
  }

}
