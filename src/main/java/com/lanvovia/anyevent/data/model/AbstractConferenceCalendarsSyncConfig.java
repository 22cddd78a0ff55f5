/*
 * Holds a conference's calendar sync settings: ids of calendars to import and one export calendar
 * id.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AbstractConferenceCalendarsSyncConfig implements Parcelable {

    Long mId;
    Conference mConference;
    Long[] mImportCalendarIdList;
    Long mExportCalendarId;

}
