/*
 * Lists the two sort choices a Clone can store in SORT_OPTION.
 */
package com.lanvovia.anyevent.data.model;

public enum CloneSortOption {
  LAST_LOGGED_IN_DATETIME,
  ORDER_FIELD
}
