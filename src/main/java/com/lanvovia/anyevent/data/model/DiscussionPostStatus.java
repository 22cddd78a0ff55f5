/*
 * Fixed set of three statuses a discussion post can hold.
 */
package com.lanvovia.anyevent.data.model;

public enum DiscussionPostStatus {
    NORMAL,
    INAPPROPRIATE,
    ARCHIVED
}
