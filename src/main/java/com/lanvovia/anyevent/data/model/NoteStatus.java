/*
 * Enumerates the private, sent-to-admin, publish and unpublish states of a note.
 */
package com.lanvovia.anyevent.data.model;

public enum NoteStatus {
    STATUSPRIVATE,
    STATUSSENTTOADMIN,
    STATUS_TO_PUBLISH,
    STATUSPUBLISHED,
    STATUS_TO_UNPUBLISH,
}
