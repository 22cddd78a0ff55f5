/*
 * Kinds of filter a FilterValue can hold: colour or plain.
 */
package com.lanvovia.anyevent.data.model;

public enum FilterType {
    COLOR_FILTER, FILTER
}
