/*
 * Lists the kinds a field filter can have, held in FieldFilter's TYPE attribute.
 */
package com.lanvovia.anyevent.data.model;

public enum FieldFilterType {
    COLOR_FILTER, FILTER
}
