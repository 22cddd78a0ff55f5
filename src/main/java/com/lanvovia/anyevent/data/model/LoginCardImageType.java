/*
 * Enumerates three login card image kinds: color, logo or custom.
 */
package com.lanvovia.anyevent.data.model;

public enum LoginCardImageType {
    COLOR, LOGO, CUSTOM
}
