package com.lanvovia.anyevent.data.model;

/**
 * Subtype of a schedule module: base schedule, room scheduler or engage schedule.
 */
public enum ScheduleType {
    DEFAULT_TYPE, ROOM_TYPE, ENGAGE_TYPE
}
