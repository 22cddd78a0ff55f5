/*
 * Declares settings kept per conference, keyed by a primitive conference id. Most are set/query
 * pairs of booleans, plus a nullable sync-from string. deferredLeave and shouldDeferredLeave flag
 * a single conference, getLeaveConferences returns a non-null list of ids, and leaveCompleted
 * takes one id.
 */
package com.lanvovia.anyevent.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface ConferencePreference {

    void setConferenceLoaded(long conferenceId,boolean isLoaded);

    boolean isConferenceLoaded(long conferenceId);

    void deferredLeave(long conferenceId, boolean leave);

    boolean shouldDeferredLeave(long conferenceId);

    @NonNull
    List<Long> getLeaveConferences();

    void setUpdatesNotificationsSettingsShown(long conferenceId, boolean show);

    boolean isUpdatesNotificationsSettingsShown(long conferenceId);

    void setDiscussionNotificationsSettingsShown(long conferenceId, boolean show);

    boolean isDiscussionNotificationsSettingsShown(long conferenceId);

    void setGeofenceAdded(long conferenceId, boolean enabled);

    boolean isGeofenceAdded(long conferenceId);

    /**
     * Null is allowed both when setting and when reading, so callers of getSyncFrom must handle a
     * missing value.
     */
    void setSyncFrom(long conferenceId,@Nullable String from);

    @Nullable
    String getSyncFrom(long conferenceId);

    void leaveCompleted(long conferenceId);
}
