/*
 * Extends Module with the settings of a schedule: its subtype, section titles, display flags,
 * grouping defaults, note taking, event permissions and sharing options, each filled by Gson from
 * the snake_case key in its @SerializedName. The nested SubtypeEnum converts the subtype string
 * through its Adapter, which reads with fromValue and writes with getValue. equals and hashCode
 * cover the twenty-three fields declared here and then call super.equals and super.hashCode, and
 * toString embeds Module's own text as its first indented line.
 */
package com.syrerel.api.models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ScheduleModule
 */


public class ScheduleModule extends Module {
  /**
   * Schedule subtype
   */
  @JsonAdapter(SubtypeEnum.Adapter.class)
  public enum SubtypeEnum {
    /**
     * Each constant stores the lower-case wire string; only these three values map to a constant.
     */
    BASE_SCHEDULE("base_schedule"),
    ROOM_SCHEDULER("room_scheduler"),
    ENGAGE_SCHEDULE("engage_schedule");

    private String value;

    SubtypeEnum (String v) {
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
     * Linear, case-sensitive match on the wire value: fromValue("room_scheduler") returns
     * ROOM_SCHEDULER, while "ROOM_SCHEDULER" or any unknown subtype returns null rather than
     * failing.
     */
    public static SubtypeEnum fromValue(String text) {
      for (SubtypeEnum b : SubtypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<SubtypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SubtypeEnum enumeration) throws IOException {
        // Emits the wire string, so ENGAGE_SCHEDULE is written as "engage_schedule".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SubtypeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the token as a string and maps it with fromValue, so an unknown subtype
        // deserializes to a null field instead of raising an error.
        String value = jsonReader.nextString();
        return SubtypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null until set from JSON, and also null when the JSON holds a subtype string that no constant
   * matches.
   */
  @SerializedName("subtype")
  private SubtypeEnum subtype = null;

  @SerializedName("attendees_section_title")
  private String attendeesSectionTitle = null;

  @SerializedName("owners_section_title")
  private String ownersSectionTitle = null;

  @SerializedName("main_event_section_title")
  private String mainEventSectionTitle = null;

  @SerializedName("subevents_section_title")
  private String subeventsSectionTitle = null;

  /**
   * The Boolean flags in this class are boxed, so each has three states: true, false, and null for
   * a key the JSON did not carry.
   */
  @SerializedName("display_capacity_in_app")
  private Boolean displayCapacityInApp = null;

  @SerializedName("display_lock_icon")
  private Boolean displayLockIcon = null;

  @SerializedName("display_attendees")
  private Boolean displayAttendees = null;

  /**
   * A nested object with its own Gson mapping; Objects.equals and Objects.hash reach its contents
   * through FieldsSchema's own equals and hashCode.
   */
  @SerializedName("event_custom_fields")
  private FieldsSchema eventCustomFields = null;

  /**
   * Boxed Long, so an unset default grouping is null and stays distinct from the reserved negative
   * values described on the getter.
   */
  @SerializedName("default_group_by")
  private Long defaultGroupBy = null;

  /**
   * Starts as an empty list, unlike sections and shareTo, which start as null; Objects.equals
   * treats an empty list and null as different, so an object holding [] here never equals one
   * holding null.
   */
  @SerializedName("default_group_by_order")
  private List<Long> defaultGroupByOrder = new ArrayList<Long>();

  /**
   * List.equals compares the sections one by one in order, so the same sections in a different
   * order make two modules unequal.
   */
  @SerializedName("sections")
  private List<Section> sections = null;

  /**
   * Holds only the id of the notes module, so equality compares the numbers rather than any module
   * contents.
   */
  @SerializedName("note_module")
  private Long noteModule = null;

  @SerializedName("note_template")
  private String noteTemplate = null;

  @SerializedName("allow_taking_notes")
  private Boolean allowTakingNotes = null;

  @SerializedName("allow_create_event")
  private Boolean allowCreateEvent = null;

  @SerializedName("allow_attend_events")
  private Boolean allowAttendEvents = null;

  @SerializedName("owner_is_attendee")
  private Boolean ownerIsAttendee = null;

  @SerializedName("condensed_location_field")
  private Long condensedLocationField = null;

  @SerializedName("share_events_enabled")
  private Boolean shareEventsEnabled = null;

  /**
   * Recipients kept as received; null when the key is absent, so callers must check before
   * iterating.
   */
  @SerializedName("share_to")
  private List<String> shareTo = null;

  @SerializedName("share_subject")
  private String shareSubject = null;

  @SerializedName("share_body_template")
  private String shareBodyTemplate = null;

  /**
   * Schedule subtype
   * @return subtype
  **/
  @ApiModelProperty(value = "Schedule subtype")
  public SubtypeEnum getSubtype() {
    // Returns null both when the key was absent and when the wire value matched no constant; the
    // two cases cannot be told apart here.
    return subtype;
  }

  /**
   * Get attendeesSectionTitle
   * @return attendeesSectionTitle
  **/
  @ApiModelProperty(value = "")
  public String getAttendeesSectionTitle() {
    return attendeesSectionTitle;
  }

  /**
   * Get ownersSectionTitle
   * @return ownersSectionTitle
  **/
  @ApiModelProperty(value = "")
  public String getOwnersSectionTitle() {
    return ownersSectionTitle;
  }

  /**
   * Get mainEventSectionTitle
   * @return mainEventSectionTitle
  **/
  @ApiModelProperty(value = "")
  public String getMainEventSectionTitle() {
    return mainEventSectionTitle;
  }

  /**
   * Get subeventsSectionTitle
   * @return subeventsSectionTitle
  **/
  @ApiModelProperty(value = "")
  public String getSubeventsSectionTitle() {
    return subeventsSectionTitle;
  }

  /**
   * Get displayCapacityInApp
   * @return displayCapacityInApp
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayCapacityInApp() {
    // Returns the flag as stored; a null result must be checked before use in a condition, since
    // unboxing null throws NullPointerException.
    return displayCapacityInApp;
  }

  /**
   * Get displayLockIcon
   * @return displayLockIcon
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayLockIcon() {
    return displayLockIcon;
  }

  /**
   * Get displayAttendees
   * @return displayAttendees
  **/
  @ApiModelProperty(value = "")
  public Boolean isDisplayAttendees() {
    return displayAttendees;
  }

  /**
   * Get eventCustomFields
   * @return eventCustomFields
  **/
  @ApiModelProperty(value = "")
  public FieldsSchema getEventCustomFields() {
    return eventCustomFields;
  }

  /**
   * Id of the filter to group by, -1 and -2 for the built-in groupings
   * @return defaultGroupBy
  **/
  @ApiModelProperty(value = "Id of the filter to group by, -1 and -2 for the built-in groupings")
  public Long getDefaultGroupBy() {
    return defaultGroupBy;
  }

  /**
   * Get defaultGroupByOrder
   * @return defaultGroupByOrder
  **/
  @ApiModelProperty(required = true, value = "")
  public List<Long> getDefaultGroupByOrder() {
    // Returns the list held by this object rather than a copy, so changes made through it also
    // change the results of equals and hashCode.
    return defaultGroupByOrder;
  }

  /**
   * Get sections
   * @return sections
  **/
  @ApiModelProperty(value = "")
  public List<Section> getSections() {
    // Returns null, not an empty list, when no sections were set.
    return sections;
  }

  /**
   * Id of the notes module
   * @return noteModule
  **/
  @ApiModelProperty(value = "Id of the notes module")
  public Long getNoteModule() {
    return noteModule;
  }

  /**
   * Get noteTemplate
   * @return noteTemplate
  **/
  @ApiModelProperty(value = "")
  public String getNoteTemplate() {
    return noteTemplate;
  }

  /**
   * Get allowTakingNotes
   * @return allowTakingNotes
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowTakingNotes() {
    return allowTakingNotes;
  }

  /**
   * Get allowCreateEvent
   * @return allowCreateEvent
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowCreateEvent() {
    return allowCreateEvent;
  }

  /**
   * Get allowAttendEvents
   * @return allowAttendEvents
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowAttendEvents() {
    return allowAttendEvents;
  }

  /**
   * Get ownerIsAttendee
   * @return ownerIsAttendee
  **/
  @ApiModelProperty(value = "")
  public Boolean isOwnerIsAttendee() {
    return ownerIsAttendee;
  }

  /**
   * Get condensedLocationField
   * @return condensedLocationField
  **/
  @ApiModelProperty(value = "")
  public Long getCondensedLocationField() {
    return condensedLocationField;
  }

  /**
   * Get shareEventsEnabled
   * @return shareEventsEnabled
  **/
  @ApiModelProperty(value = "")
  public Boolean isShareEventsEnabled() {
    // shareTo, shareSubject and shareBodyTemplate are stored independently of this flag; nothing
    // in this class links their values to it.
    return shareEventsEnabled;
  }

  /**
   * Get shareTo
   * @return shareTo
  **/
  @ApiModelProperty(value = "")
  public List<String> getShareTo() {
    return shareTo;
  }

  /**
   * Get shareSubject
   * @return shareSubject
  **/
  @ApiModelProperty(value = "")
  public String getShareSubject() {
    return shareSubject;
  }

  /**
   * Get shareBodyTemplate
   * @return shareBodyTemplate
  **/
  @ApiModelProperty(value = "")
  public String getShareBodyTemplate() {
    return shareBodyTemplate;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison means a ScheduleModule never equals an object of any other class,
    // Module itself included.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ScheduleModule scheduleModule = (ScheduleModule) o;
    // Compares this class's twenty-three fields first and calls super.equals last, so Module's
    // check runs only once every local field matches.
    return Objects.equals(this.subtype, scheduleModule.subtype) &&
        Objects.equals(this.attendeesSectionTitle, scheduleModule.attendeesSectionTitle) &&
        Objects.equals(this.ownersSectionTitle, scheduleModule.ownersSectionTitle) &&
        Objects.equals(this.mainEventSectionTitle, scheduleModule.mainEventSectionTitle) &&
        Objects.equals(this.subeventsSectionTitle, scheduleModule.subeventsSectionTitle) &&
        Objects.equals(this.displayCapacityInApp, scheduleModule.displayCapacityInApp) &&
        Objects.equals(this.displayLockIcon, scheduleModule.displayLockIcon) &&
        Objects.equals(this.displayAttendees, scheduleModule.displayAttendees) &&
        Objects.equals(this.eventCustomFields, scheduleModule.eventCustomFields) &&
        Objects.equals(this.defaultGroupBy, scheduleModule.defaultGroupBy) &&
        Objects.equals(this.defaultGroupByOrder, scheduleModule.defaultGroupByOrder) &&
        Objects.equals(this.sections, scheduleModule.sections) &&
        Objects.equals(this.noteModule, scheduleModule.noteModule) &&
        Objects.equals(this.noteTemplate, scheduleModule.noteTemplate) &&
        Objects.equals(this.allowTakingNotes, scheduleModule.allowTakingNotes) &&
        Objects.equals(this.allowCreateEvent, scheduleModule.allowCreateEvent) &&
        Objects.equals(this.allowAttendEvents, scheduleModule.allowAttendEvents) &&
        Objects.equals(this.ownerIsAttendee, scheduleModule.ownerIsAttendee) &&
        Objects.equals(this.condensedLocationField, scheduleModule.condensedLocationField) &&
        Objects.equals(this.shareEventsEnabled, scheduleModule.shareEventsEnabled) &&
        Objects.equals(this.shareTo, scheduleModule.shareTo) &&
        Objects.equals(this.shareSubject, scheduleModule.shareSubject) &&
        Objects.equals(this.shareBodyTemplate, scheduleModule.shareBodyTemplate) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Feeds super.hashCode() in as the last element, matching the super.equals call in equals, so
    // equal objects get equal hashes as long as Module keeps its own two methods consistent.
    return Objects.hash(subtype, attendeesSectionTitle, ownersSectionTitle, mainEventSectionTitle, subeventsSectionTitle, displayCapacityInApp, displayLockIcon, displayAttendees, eventCustomFields, defaultGroupBy, defaultGroupByOrder, sections, noteModule, noteTemplate, allowTakingNotes, allowCreateEvent, allowAttendEvents, ownerIsAttendee, condensedLocationField, shareEventsEnabled, shareTo, shareSubject, shareBodyTemplate, super.hashCode());
  }


  @Override
  public String toString() {
    // Module's toString output goes first, passed through toIndentedString so each of its lines is
    // pushed in by four spaces under the ScheduleModule header.
    return 
      "class ScheduleModule {\n"
      +"    " + toIndentedString(super.toString()) + "\n"
      +"    subtype: " + toIndentedString(subtype) + "\n"
      +"    attendeesSectionTitle: " + toIndentedString(attendeesSectionTitle) + "\n"
      +"    ownersSectionTitle: " + toIndentedString(ownersSectionTitle) + "\n"
      +"    mainEventSectionTitle: " + toIndentedString(mainEventSectionTitle) + "\n"
      +"    subeventsSectionTitle: " + toIndentedString(subeventsSectionTitle) + "\n"
      +"    displayCapacityInApp: " + toIndentedString(displayCapacityInApp) + "\n"
      +"    displayLockIcon: " + toIndentedString(displayLockIcon) + "\n"
      +"    displayAttendees: " + toIndentedString(displayAttendees) + "\n"
      +"    eventCustomFields: " + toIndentedString(eventCustomFields) + "\n"
      +"    defaultGroupBy: " + toIndentedString(defaultGroupBy) + "\n"
      +"    defaultGroupByOrder: " + toIndentedString(defaultGroupByOrder) + "\n"
      +"    sections: " + toIndentedString(sections) + "\n"
      +"    noteModule: " + toIndentedString(noteModule) + "\n"
      +"    noteTemplate: " + toIndentedString(noteTemplate) + "\n"
      +"    allowTakingNotes: " + toIndentedString(allowTakingNotes) + "\n"
      +"    allowCreateEvent: " + toIndentedString(allowCreateEvent) + "\n"
      +"    allowAttendEvents: " + toIndentedString(allowAttendEvents) + "\n"
      +"    ownerIsAttendee: " + toIndentedString(ownerIsAttendee) + "\n"
      +"    condensedLocationField: " + toIndentedString(condensedLocationField) + "\n"
      +"    shareEventsEnabled: " + toIndentedString(shareEventsEnabled) + "\n"
      +"    shareTo: " + toIndentedString(shareTo) + "\n"
      +"    shareSubject: " + toIndentedString(shareSubject) + "\n"
      +"    shareBodyTemplate: " + toIndentedString(shareBodyTemplate) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the word null instead of making toString throw.
    if (o == null) {
      return "null";
    }
    // A value rendered as "x\ny" becomes "x\n    y", while single-line values such as numbers and
    // flags are unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
