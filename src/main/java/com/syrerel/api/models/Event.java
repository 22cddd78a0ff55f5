/*
 * Holds one schedule event as exchanged in JSON, with Gson mapping each field to its
 * @SerializedName key. The nested StatusEnum's adapter carries the reservation status as
 * "available", "hold" or "reserved". Dates use Joda LocalDate, while start and end times stay
 * plain strings that nothing here parses or checks. Custom fields are carried as a FieldsValues
 * object. equals, hashCode and toString all cover the same sixteen fields. module, status, parent,
 * parentTitle, created and modified have no setter, so in this class Gson fills them only during
 * deserialization.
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
import org.joda.time.LocalDate;

/**
 * Event
 */


public class Event   {
  @SerializedName("id")
  private String id = null;

  @SerializedName("module")
  private Long module = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Date only, with no time of day or zone; the time of day is kept separately in startTime.
   */
  @SerializedName("start_date")
  private LocalDate startDate = null;

  @SerializedName("end_date")
  private LocalDate endDate = null;

  /**
   * Kept as text such as "09:30:00". No format check happens on set or read, so a malformed value
   * goes through unchanged.
   */
  @SerializedName("start_time")
  private String startTime = null;

  @SerializedName("end_time")
  private String endTime = null;

  /**
   * Boxed Long like module, so an absent key stays null rather than 0.
   */
  @SerializedName("location")
  private Long location = null;

  /**
   * Boxed Integer, so null means the key was absent, which is distinct from a capacity of 0.
   */
  @SerializedName("max_capacity")
  private Integer maxCapacity = null;

  @SerializedName("is_locked")
  private Boolean isLocked = null;

  /**
   * Reservation status (room scheduler)
   */
  @JsonAdapter(StatusEnum.Adapter.class)
  public enum StatusEnum {
    /**
     * Constant names are upper case while the wire strings are lower case; only the strings in
     * parentheses are matched when reading.
     */
    AVAILABLE("available"),
    HOLD("hold"),
    RESERVED("reserved");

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
     * Does a linear scan over the three constants with exact, case-sensitive matching, so "Hold"
     * or any other unknown text yields null.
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
        // nextString reads the token as text, and an unmatched value ends up as a null status
        // rather than an error.
        String value = jsonReader.nextString();
        return StatusEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  /**
   * Holds the String id of another event, unlike module and location, which are numeric ids.
   */
  @SerializedName("parent")
  private String parent = null;

  @SerializedName("parent_title")
  private String parentTitle = null;

  /**
   * Opaque to this class: it is compared, hashed and printed only through FieldsValues' own
   * methods.
   */
  @SerializedName("custom_fields")
  private FieldsValues customFields = null;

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
   * Id of the schedule module
   * @return module
  **/
  @ApiModelProperty(value = "Id of the schedule module")
  public Long getModule() {
    return module;
  }

  /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Get startDate
   * @return startDate
  **/
  @ApiModelProperty(value = "")
  public LocalDate getStartDate() {
    return startDate;
  }

  public void setStartDate(LocalDate startDate) {
    this.startDate = startDate;
  }

  /**
   * Get endDate
   * @return endDate
  **/
  @ApiModelProperty(value = "")
  public LocalDate getEndDate() {
    return endDate;
  }

  public void setEndDate(LocalDate endDate) {
    this.endDate = endDate;
  }

  /**
   * Start time, HH:mm:ss
   * @return startTime
  **/
  @ApiModelProperty(value = "Start time, HH:mm:ss")
  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  /**
   * End time, HH:mm:ss
   * @return endTime
  **/
  @ApiModelProperty(value = "End time, HH:mm:ss")
  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  /**
   * Id of the schedule module location
   * @return location
  **/
  @ApiModelProperty(value = "Id of the schedule module location")
  public Long getLocation() {
    return location;
  }

  public void setLocation(Long location) {
    this.location = location;
  }

  /**
   * Get maxCapacity
   * @return maxCapacity
  **/
  @ApiModelProperty(value = "")
  public Integer getMaxCapacity() {
    return maxCapacity;
  }

  public void setMaxCapacity(Integer maxCapacity) {
    this.maxCapacity = maxCapacity;
  }

  /**
   * Get isLocked
   * @return isLocked
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsLocked() {
    return isLocked;
  }

  public void setIsLocked(Boolean isLocked) {
    this.isLocked = isLocked;
  }

  /**
   * Reservation status (room scheduler)
   * @return status
  **/
  @ApiModelProperty(value = "Reservation status (room scheduler)")
  public StatusEnum getStatus() {
    return status;
  }

  /**
   * Id of the parent event
   * @return parent
  **/
  @ApiModelProperty(value = "Id of the parent event")
  public String getParent() {
    return parent;
  }

  /**
   * Get parentTitle
   * @return parentTitle
  **/
  @ApiModelProperty(value = "")
  public String getParentTitle() {
    return parentTitle;
  }

  /**
   * Get customFields
   * @return customFields
  **/
  @ApiModelProperty(value = "")
  public FieldsValues getCustomFields() {
    return customFields;
  }

  public void setCustomFields(FieldsValues customFields) {
    this.customFields = customFields;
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
    // Uses getClass(), so an instance of a subclass never equals a plain Event.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Event event = (Event) o;
    // Compares field by field with Objects.equals, so matching nulls count as equal. Two events
    // with the same id but different names are not equal.
    return Objects.equals(this.id, event.id) &&
        Objects.equals(this.module, event.module) &&
        Objects.equals(this.name, event.name) &&
        Objects.equals(this.startDate, event.startDate) &&
        Objects.equals(this.endDate, event.endDate) &&
        Objects.equals(this.startTime, event.startTime) &&
        Objects.equals(this.endTime, event.endTime) &&
        Objects.equals(this.location, event.location) &&
        Objects.equals(this.maxCapacity, event.maxCapacity) &&
        Objects.equals(this.isLocked, event.isLocked) &&
        Objects.equals(this.status, event.status) &&
        Objects.equals(this.parent, event.parent) &&
        Objects.equals(this.parentTitle, event.parentTitle) &&
        Objects.equals(this.customFields, event.customFields) &&
        Objects.equals(this.created, event.created) &&
        Objects.equals(this.modified, event.modified);
  }

  @Override
  public int hashCode() {
    // Hashes the same sixteen fields in the same order as equals, so equal events always hash
    // alike.
    return Objects.hash(id, module, name, startDate, endDate, startTime, endTime, location, maxCapacity, isLocked, status, parent, parentTitle, customFields, created, modified);
  }


  @Override
  public String toString() {
    return 
      "class Event {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    module: " + toIndentedString(module) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    startDate: " + toIndentedString(startDate) + "\n"
      +"    endDate: " + toIndentedString(endDate) + "\n"
      +"    startTime: " + toIndentedString(startTime) + "\n"
      +"    endTime: " + toIndentedString(endTime) + "\n"
      +"    location: " + toIndentedString(location) + "\n"
      +"    maxCapacity: " + toIndentedString(maxCapacity) + "\n"
      +"    isLocked: " + toIndentedString(isLocked) + "\n"
      +"    status: " + toIndentedString(status) + "\n"
      +"    parent: " + toIndentedString(parent) + "\n"
      +"    parentTitle: " + toIndentedString(parentTitle) + "\n"
      +"    customFields: " + toIndentedString(customFields) + "\n"
      +"    created: " + toIndentedString(created) + "\n"
      +"    modified: " + toIndentedString(modified) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null, keeping the same layout as the other fields.
    if (o == null) {
      return "null";
    }
    // For example, a customFields toString spanning three lines comes out with its second and
    // third lines indented four spaces under "customFields:".
    return o.toString().replace("\n", "\n    ");
  }

}
