/*
 * Lists three module icon sizes, from small to large.
 */
package com.lanvovia.anyevent.data.model;

public enum ModuleIconSize {
    SMALL,
    MEDIUM,
    LARGE
}
