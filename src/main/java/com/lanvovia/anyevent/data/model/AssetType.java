/*
 * Lists three asset kinds, and ordinal() and values() follow the declared order.
 */
package com.lanvovia.anyevent.data.model;

public enum AssetType {
  IMG, URL, UNDEFINED
}
