/*
 * Names five reservation states; no behaviour is attached to them here.
 */
package com.lanvovia.anyevent.data.model;

public enum EventReservationStatus {
    EMPTY,
    AVAILABLE,
    HOLD,
    RESERVED,
    DRAFT
}
