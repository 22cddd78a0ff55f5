/*
 * Holds a schedule module's settings as package-private fields with no behavior, and concrete
 * subclasses must implement the Parcelable methods. It ties the module to its sections, locations,
 * notes and event field schema, along with text templates and display and permission flags.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

public abstract class AbstractScheduleModule implements Parcelable {

  /**
   * This is a boxed type, so it may be null, which the primitive flags below cannot be.
   */
  Long mId;

  ScheduleType mType;

  Module mModule;

  NotesModule mNotesModule;

  List<EventLocation> mEventLocations;

  List<Section> mSections;

  FieldFilter mDefaultGroupBy;

  String mNoteTemplate;

  String mShareBodyTemplate;

  boolean mReadonly;

  String mMainEventSectionTitle;
  String mSubeventsSectionTitle;

  FieldsSchema mEventFields;

  String mAttendeesSectionTitle;
  String mOwnersSectionTitle;

  Long mCondensedLocationField;

  boolean mDisplayAttendees;

  List<EventLocationLink> mLocations;

  boolean mAllowTakingNotes;

  boolean mDisplayCapacityInApp;
  boolean mDisplayLockIconInApp;

  boolean mOwnerIsAttendee;

  boolean mShareEventsEnabled;
  List<String> mShareTo;
  String mShareSubject;

  boolean mAllowCreateEvents;
  boolean mAllowAttendEvents;

  Long[] mDefaultGroupByOrder;
}
