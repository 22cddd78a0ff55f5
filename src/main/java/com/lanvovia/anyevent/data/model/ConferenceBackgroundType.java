/*
 * Names the two kinds of conference background, COLOR and IMAGE.
 */
package com.lanvovia.anyevent.data.model;

public enum ConferenceBackgroundType {
  COLOR,
  IMAGE
}
