/*
 * Fixed set of module kinds stored in ModuleNotification's nullable module-type column.
 */
package com.lanvovia.anyevent.data.model;

public enum ModuleType {
    GROUPS,
    MY_AGENDA,
    INFO,
    ATTENDEES,
    WEBLINKS,
    UPDATES,
    LOCAL_AREA,
    LISTS,
    DISCUSSIONS,
    RESOURCES,
    NOTES,
    SCHEDULE,
    QUIZ,
    UNDEFINED
}
