/*
 * Lists the module and data kinds used for cached records, each paired with a type string, and
 * maps strings back to constants with an UNDEFINED fallback.
 */
package com.lanvovia.anyevent.data.room.model

enum class DataTypeEntity(val type: String) {
    //Modules
    CONFERENCE("Conference"),
    ATTENDEE_MODULE("AttendeesModule"),
    NOTES_MODULE("NotesModule"),
    SCHEDULE_MODULE("ScheduleModule"),
    DISCUSSION_MODULE("DiscussionModule"),
    UPDATES_MODULE("UpdatesModule"),
    LIST_MODULE("ListModule"),
    GROUP_MODULE("GroupModule"),
    INFO_MODULE("InfoModule"),
    MY_AGENDA_MODULE("MyAgendaModule"),
    RESOURCES_MODULE("ResourcesModule"),
    WEB_LINKS_MODULE("WebLinksModule"),
    LOCAL_AREA_MODULE("LocalAreaModule"),
    QUIZ_MODULE("QuizModule"),

    //Module Data
    LOCATION("Location"),
    BANNER("Banner"),
    DISCLAIMER("Disclaimer"),
    ATTENDEE("Attendee"),
    EVENT("Event"),
    NOTE("Note"),
    DISCUSSION_THREAD("DiscussionThread"),
    /**
     * The stored string is "Post", not "DiscussionPost", so lookups must use "Post".
     */
    DISCUSSION_POST("Post"),
    FOLDER("Folder"),
    RESOURCE("Resource"),
    RESOURCE_FEEDBACK("ResourceFeedback"),
    UPDATE_POST("UpdatePost"),
    WEB_LINK("WebLink"),
    LIST_ITEM("ListItem"),
    /**
     * The type string is singular, so from("ListAssets") gives UNDEFINED.
     */
    LIST_ASSETS("ListAsset"),
    EVENT_ATTENDEE("EventAttendee"),
    EVENT_OWNER("EventOwner"),
    EVENT_LIST_ITEM("EventListItem"),
    EVENT_RESOURCE("EventResource"),
    EVENT_NOTE("EventNote"),
    EVENT_REMINDER("EventReminder"),
    QUIZ("Quiz"),
    QUIZ_QUESTION("QuizQuestion"),
    QUIZ_ANSWER("QuizAnswer"),
    QUIZ_RESULT("QuizResult"),

    //Undefined
    UNDEFINED("Undefined");

    companion object {
        @JvmStatic
        fun from(findType: String): DataTypeEntity = DataTypeEntity.values().firstOrNull { it.type == findType } ?: UNDEFINED
    }
}
