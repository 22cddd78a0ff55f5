package com.lanvovia.anyevent.data.model;

/**
 * Type of input for the text field
 */
public enum FieldTextType {
    /**
     * Input kind stored in FieldText TYPE, which may also be null.
     */
    MULTI_LINE,
    SINGLE_LINE
}
