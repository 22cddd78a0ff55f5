/*
 * Enumerates the three statuses a discussion thread can hold.
 */
package com.lanvovia.anyevent.data.model;

public enum DiscussionThreadStatus {
    ACTIVE,

    ARCHIVED,

    CLOSED

}
