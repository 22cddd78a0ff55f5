/*
 * Describes one change entry: which module changed, what data type it was, and whether it was
 * updated or deleted. Gson fills moduleId and dataType straight from their keys. The action_type
 * value goes through ActionTypeEnum.Adapter, which maps the lowercase wire string to a constant
 * via fromValue. Equality, hashing and toString then use all three fields.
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
 * SyncInfo
 */


public class SyncInfo   {
  @SerializedName("module_id")
  private Long moduleId = null;

  @SerializedName("data_type")
  private String dataType = null;

  /**
   * Change type
   */
  @JsonAdapter(ActionTypeEnum.Adapter.class)
  public enum ActionTypeEnum {
    UPDATED("updated"),
    DELETED("deleted");

    private String value;

    ActionTypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      // Returns the wire value, so the toString of a SyncInfo prints updated rather than UPDATED.
      return String.valueOf(value);
    }
    /**
     * Scans every constant and matches the wire value exactly and case-sensitively. For example,
     * "deleted" gives DELETED, while "Deleted" or any unknown string gives null instead of an
     * exception.
     */
    public static ActionTypeEnum fromValue(String text) {
      for (ActionTypeEnum b : ActionTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<ActionTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ActionTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ActionTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the token as a string, and fromValue turns an unrecognized value into a null
        // actionType.
        String value = jsonReader.nextString();
        return ActionTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("action_type")
  private ActionTypeEnum actionType = null;

  /**
   * Get moduleId
   * @return moduleId
  **/
  @ApiModelProperty(value = "")
  public Long getModuleId() {
    return moduleId;
  }

  /**
   * Changed data type, e.g. Event
   * @return dataType
  **/
  @ApiModelProperty(value = "Changed data type, e.g. Event")
  public String getDataType() {
    return dataType;
  }

  /**
   * Change type
   * @return actionType
  **/
  @ApiModelProperty(value = "Change type")
  public ActionTypeEnum getActionType() {
    return actionType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SyncInfo syncInfo = (SyncInfo) o;
    return Objects.equals(this.moduleId, syncInfo.moduleId) &&
        Objects.equals(this.dataType, syncInfo.dataType) &&
        Objects.equals(this.actionType, syncInfo.actionType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(moduleId, dataType, actionType);
  }


  @Override
  public String toString() {
    return 
      "class SyncInfo {\n"
      +"    moduleId: " + toIndentedString(moduleId) + "\n"
      +"    dataType: " + toIndentedString(dataType) + "\n"
      +"    actionType: " + toIndentedString(actionType) + "\n"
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
