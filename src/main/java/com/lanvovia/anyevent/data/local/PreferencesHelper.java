/*
 * Persists app settings and per-conference, per-attendee and per-file state in one private
 * SharedPreferences file, so ConferencePreference and NotificationSettingsManager callers share
 * the same store. A per-entity value lives under a key made by appending the numeric id to a
 * prefix constant, while global values use fixed keys. Every write goes through apply(), which
 * updates the in-memory map at once and persists to disk in the background. Color getters fall
 * back to resource colors resolved through the stored Context. clear() wipes everything except the
 * token id and the per-conference last-login times.
 */
package com.lanvovia.anyevent.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.lanvovia.anyevent.data.ConferencePreference;
import com.lanvovia.anyevent.data.NotificationSettingsManager;
import com.lanvovia.anyevent.util.Constants;
import com.mikepenz.materialize.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * PreferencesHelper provides functions to manage shared preferences storage
 */
public class PreferencesHelper implements ConferencePreference, NotificationSettingsManager {

    /**
     * Name of the single preferences file that every accessor reads and writes; changing it would
     * leave previously stored values unreachable.
     */
    private static final String PREF_FILE_NAME = "anyevent_pref_file";
    /**
     * Despite its name, this is used as one fixed key holding a string set of conference ids, not
     * as a prefix.
     */
    private static final String PREF_ENABLED_NOTIFICATION_TOKEN_SEND_PREFIX_KEY = "PREF_FIREBASE_TOKEN_SEND";
    private static final String PREF_ENABLED_NOTIFICATION_DISCUSSION_PREFIX_KEY = "PREF_NOTIFICATION_DISCUSSION_";
    private static final String PREF_ENABLED_NOTIFICATION_EVENT_REMINDER_PREFIX_KEY = "PREF_NOTIFICATION_EVENT_REMINDERS_";
    private static final String PREF_ENABLED_NOTIFICATION_UPDATES_PREFIX_KEY = "PREF_NOTIFICATION_UPDATES_";

    private static final String PREF_ACCESS_TOKEN = "PREF_ACCESS_TOKEN";
    /**
     * This prefix has no trailing underscore, so the id is joined directly: conference 12 gives
     * the key "PREF_LAST_REFRESH12".
     */
    private static final String PREF_LAST_SYNC_DATE_PREFIX = "PREF_LAST_REFRESH";
    /**
     * Also used as a prefix without an underscore, giving keys such as "PREF_LAST_SYNC_FROM12".
     */
    private static final String PREF_LAST_SYNC_FROM = "PREF_LAST_SYNC_FROM";
    private static final String PREF_CURRENT_CONFERENCE_ID = "PREF_CURRENT_CONFERENCE_ID";
    private static final String PREF_CURRENT_USER_ID = "PREF_CURRENT_USER_ID";
    private static final String PREF_CURRENT_ATTENDEE_ID = "PREF_CURRENT_ATTENDEE_ID";
    /**
     * Keys under this prefix survive clear(), which finds them with contains().
     */
    private static final String PREF_CONFERENCE_LAST_LOGIN_PREFIX_KEY = "PREF_CONFERENCE_LAST_LOGIN_";
    private static final String PREF_CONFERENCE_LOADED_PREFIX_KEY = "PREF_CONFERENCE_LOADED_";
    private static final String PREF_TEMP_PASSWORD = "PREF_TEMP_PASSWORD";
    private static final String PREF_SHOW_ADD_EVENT_SCHEDULE_PREFIX = "PREF_SHOW_ADD_EVENT_SCHEDULE_";
    private static final String PREF_ATTENDEE_TRACKING_STATUS = "PREF_ATTENDEE_TRACKING_STATUS";
    private static final String PREF_NEED_POST_MIGRATION_QUIZ = "PREF_NEED_POST_MIGRATION_QUIZ";
    private static final String PREF_DEFERRED_LEAVE_PREFIX = "PREF_DEFERRED_LEAVE";
    /**
     * Single key holding the string set of conference ids that have a pending deferred leave;
     * deferredLeave adds to it, getLeaveConferences reads it and leaveCompleted trims it.
     */
    private static final String PREF_LEAVE_CONFERENCES = "PREF_LEAVE_CONFERENCES";
    private static final String PREF_DISCUSSION_NOTIFICATION_SETTINGS_SHOWN_PREFIX = "PREF_DISCUSSION_NOTIFICATION_SETTINGS_SHOWN";
    private static final String PREF_UPDATES_NOTIFICATION_SETTINGS_SHOWN_PREFIX = "PREF_UPDATES_NOTIFICATION_SETTINGS_SHOWN";
    private static final String PREF_DEFAULT_REMINDER_SCHEDULE_PREFIX = "PREF_DEFAULT_REMINDER_SCHEDULE_";
    private static final String PREF_FILE_DOWNLOADED_COMPONENT_PREFIX = "PREF_FILE_DOWNLOADED_COMPONENT_";
    private static final String PREF_ATTACHMENT_DOWNLOADED_COMPONENT_PREFIX = "PREF_ATTACHMENT_DOWNLOADED_COMPONENT_";
    private static final String PREF_ATTACHMENT_DOWNLOADED_ORDER_PREFIX = "PREF_ATTACHMENT_DOWNLOADED_ORDER_";
    /**
     * Holds the last id handed out by getNextNotificationId.
     */
    private static final String PREF_LAST_NOTIFICATION_ID = "PREF_LAST_NOTIFICATION_ID";
    private static final String PREF_COMPACT_VIEW_SCHEDULE_PREFIX = "PREF_COMPACT_VIEW_SCHEDULE_";
    private static final String PREF_CONFERENCE_COMPLETED_REGISTRATION_PREFIX = "PREF_CONFERENCE_COMPLETED_REGISTRATION_";
    private static final String PREF_GEOFENCE_ADDED_PREFIX = "PREF_GEOFENCE_ADDED_";

    private static final String PREF_INCOMPLETE_RESERVATION_PREFIX = "PREF_INCOMPLETE_RESERVATION_";

    private static final String PREF_FIREBASE_TOKEN_ID = "PREF_FIREBASE_TOKEN_ID";
    private static final String PREF_SOUND_NOTIFICATIONS = "PREF_SOUND_NOTIFICATIONS";
    private static final String PREF_SHOW_SWITCH_EVENT = "PREF_SHOW_SWITCH_EVENT";

    // Custom colors and font
    private static final String PREF_PRIMARY_COLOR = "PREF_PRIMARY_COLOR";
    private static final String PREF_DARK_PRIMARY_COLOR = "PREF_DARK_PRIMARY_COLOR";
    private static final String PREF_SECONDARY_COLOR = "PREF_SECONDARY_COLOR";
    private static final String PREF_ACCENT_COLOR = "PREF_ACCENT_COLOR";
    private static final String PREF_LIGHT_ACCENT_COLOR = "PREF_LIGHT_ACCENT_COLOR";
    private static final String PREF_FONT = "PREF_FONT";

    private static final String PREF_TOOLBAR_ICON_COLOR = "PREF_TOOLBAR_ICON_COLOR";
    private static final String PREF_BANNER_NAVIGATION_ICON_COLOR = "PREF_BANNER_NAVIGATION_ICON_COLOR";
    private static final String PREF_DISABLED_STATE_COLOR = "PREF_DISABLED_STATE_COLOR";
    private static final String PREF_UNCHECKED_STATE_COLOR = "PREF_UNCHECKED_STATE_COLOR";
    private static final String PREF_MODULE_LABEL_TEXT_COLOR = "PREF_MODULE_LABEL_TEXT_COLOR";

    /**
     * Opened once in the constructor in MODE_PRIVATE; every method reads and edits this same
     * instance.
     */
    private final SharedPreferences mPreferences;
    /**
     * Kept so each color getter can resolve its resource default at call time.
     */
    private final Context mContext;

    public PreferencesHelper(Context context) {
        mContext = context;
        mPreferences = mContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void setDiscussionNotificationEnabled(long conference_id, boolean enabled) {
        mPreferences.edit().putBoolean(PREF_ENABLED_NOTIFICATION_DISCUSSION_PREFIX_KEY + conference_id, enabled).apply();
    }

    @Override
    public void setUpdatesNotificationEnabled(long conference_id, boolean enabled) {
        mPreferences.edit().putBoolean(PREF_ENABLED_NOTIFICATION_UPDATES_PREFIX_KEY + conference_id, enabled).apply();
    }

    @Override
    public void setSoundNotificationsSettingsEnabled(boolean enabled) {
        mPreferences.edit().putBoolean(PREF_SOUND_NOTIFICATIONS, enabled).apply();
    }

    @Override
    public boolean isDiscussionNotificationEnabled(long conference_id) {
        // Defaults to true, so discussion notifications are on for any conference whose flag was
        // never written; conference 5 reads the key "PREF_NOTIFICATION_DISCUSSION_5".
        return mPreferences.getBoolean(PREF_ENABLED_NOTIFICATION_DISCUSSION_PREFIX_KEY + conference_id, true);
    }

    @Override
    public boolean isUpdatesNotificationEnabled(long conference_id) {
        // Uses the same true default as the discussion flag.
        return mPreferences.getBoolean(PREF_ENABLED_NOTIFICATION_UPDATES_PREFIX_KEY + conference_id, true);
    }

    @Override
    public String getFirebaseTokenId() {
        // Returns null when no token has been stored, or after it was set to null.
        return mPreferences.getString(PREF_FIREBASE_TOKEN_ID, null);
    }

    @Override
    public void setFirebaseTokenId(@Nullable String firebaseTokenId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Any change of token, including to null, first empties the token-sent set, so isTokenSent
        // returns false for every conference until setTokenSent records it again; that removal is
        // applied as its own separate edit.
        clearTokenSend();
        // A null token removes the key, so getFirebaseTokenId reads null again.
        if (null == firebaseTokenId) {
            editor.remove(PREF_FIREBASE_TOKEN_ID).apply();
        } else {
            editor.putString(PREF_FIREBASE_TOKEN_ID, firebaseTokenId).apply();
        }
    }

    @Override
    public void setTokenSent(long conference_id) {
        // The set returned by getStringSet must not be modified, so it is copied before the id is
        // added; ids are stored as decimal strings, e.g. 42 becomes "42".
        Set<String> tokenSendSet = new HashSet<>(mPreferences.getStringSet(PREF_ENABLED_NOTIFICATION_TOKEN_SEND_PREFIX_KEY, new HashSet<String>()));
        tokenSendSet.add(String.valueOf(conference_id));
        mPreferences.edit().putStringSet(PREF_ENABLED_NOTIFICATION_TOKEN_SEND_PREFIX_KEY, tokenSendSet).apply();
    }

    /**
     * Removes the whole set, so the sent state of every conference is reset at once.
     */
    public void clearTokenSend() {
        mPreferences.edit().remove(PREF_ENABLED_NOTIFICATION_TOKEN_SEND_PREFIX_KEY).apply();
    }

    @Override
    public boolean isTokenSent(long conference_id) {
        // Only read here, so no copy is made; a missing key yields an empty set and therefore
        // false.
        Set<String> tokenSendSet = mPreferences.getStringSet(PREF_ENABLED_NOTIFICATION_TOKEN_SEND_PREFIX_KEY, new HashSet<String>());
        return tokenSendSet.contains(String.valueOf(conference_id));
    }

    @Override
    public void setEventRemindersNotificationEnabled(long conference_id, boolean enabled) {
        mPreferences.edit().putBoolean(PREF_ENABLED_NOTIFICATION_EVENT_REMINDER_PREFIX_KEY + conference_id, enabled).apply();
    }

    @Override
    public boolean isEventRemindersNotificationEnabled(long conference_id) {
        // Defaults to true, like the other notification flags.
        return mPreferences.getBoolean(PREF_ENABLED_NOTIFICATION_EVENT_REMINDER_PREFIX_KEY + conference_id, true);
    }

    @Override
    public boolean isSoundNotificationsEnabled() {
        // Global rather than per conference; defaults to true.
        return mPreferences.getBoolean(PREF_SOUND_NOTIFICATIONS, true);
    }

    @Override
    public void setConferenceLoaded(long conference_id, boolean isLoaded) {
        // Stored under a per-conference key, e.g. conference 3 uses "PREF_CONFERENCE_LOADED_3".
        mPreferences.edit().putBoolean(PREF_CONFERENCE_LOADED_PREFIX_KEY + conference_id, isLoaded).apply();
    }

    @Override
    public boolean isConferenceLoaded(long conference_id) {
        // Returns false until setConferenceLoaded(id, true) is called for that conference.
        return mPreferences.getBoolean(PREF_CONFERENCE_LOADED_PREFIX_KEY + conference_id, false);
    }

    @Override
    @Nullable
    public String getSyncFrom(long conference_id) {
        // Returns null when no sync position has been stored for this conference.
        return mPreferences.getString(PREF_LAST_SYNC_FROM + conference_id, null);
    }

    @Override
    public void setSyncFrom(long conference_id, String fromSession) {
        // Passing null behaves like removing the key, so getSyncFrom then returns null.
        mPreferences.edit().putString(PREF_LAST_SYNC_FROM + conference_id, fromSession).apply();
    }

    @Override
    public boolean shouldDeferredLeave(long conference_id) {
        // Defaults to false; this flag lives under its own per-conference key, separate from the
        // shared leave set.
        return mPreferences.getBoolean(PREF_DEFERRED_LEAVE_PREFIX + conference_id, false);
    }

    @Override
    public void deferredLeave(long conference_id, boolean deferred) {
        // The flag and the set are written through one editor, so both land in a single apply().
        SharedPreferences.Editor edit = mPreferences.edit();
        edit.putBoolean(PREF_DEFERRED_LEAVE_PREFIX + conference_id, deferred);
        // Copied because the set returned by getStringSet must not be modified.
        Set<String> conferenceIds = new HashSet<>(mPreferences.getStringSet(PREF_LEAVE_CONFERENCES, new HashSet<String>()));
        // Only a true value adds the id. Passing false clears the flag but leaves any id already
        // in the leave set, which only leaveCompleted removes.
        if (deferred) {
            conferenceIds.add(String.valueOf(conference_id));
            edit.putStringSet(PREF_LEAVE_CONFERENCES, conferenceIds);
        }
        edit.apply();
    }

    @Override
    @NonNull
    public List<Long> getLeaveConferences() {
        // The empty default lets the isEmpty check also cover a missing key.
        Set<String> leaveConferencesIdSet = mPreferences.getStringSet(PREF_LEAVE_CONFERENCES, Collections.<String>emptySet());
        // Returns an immutable empty list in that case, so callers must not add to it.
        if (leaveConferencesIdSet.isEmpty()) return Collections.emptyList();
        // List order follows the set's iteration order and is not stable; each string is parsed
        // back to the id written by deferredLeave, e.g. "42" becomes 42L.
        List<Long> conferenceIds = new ArrayList<>(leaveConferencesIdSet.size());
        for (String conferenceId : leaveConferencesIdSet) {
            conferenceIds.add(Long.parseLong(conferenceId));
        }
        return conferenceIds;
    }

    @Override
    public void leaveCompleted(long conference_id) {
        // A null default marks a missing key, in which case nothing is written.
        Set<String> leaveConferencesIdSet = mPreferences.getStringSet(PREF_LEAVE_CONFERENCES, null);
        if (leaveConferencesIdSet != null) {
            leaveConferencesIdSet = new HashSet<>(leaveConferencesIdSet);
            leaveConferencesIdSet.remove(String.valueOf(conference_id));
            // Putting a null set removes the key, so completing the last pending leave deletes the
            // entry instead of storing an empty set.
            if (leaveConferencesIdSet.isEmpty()) leaveConferencesIdSet = null;
            // Only the set changes; the per-conference deferred-leave flag keeps its value.
            mPreferences.edit().putStringSet(PREF_LEAVE_CONFERENCES, leaveConferencesIdSet).apply();
        }
    }

    @Override
    public boolean isDiscussionNotificationsSettingsShown(long conference_id) {
        // Defaults to true, so the discussion settings count as shown until false is stored for
        // that conference.
        return mPreferences.getBoolean(PREF_DISCUSSION_NOTIFICATION_SETTINGS_SHOWN_PREFIX + conference_id, true);
    }

    @Override
    public void setDiscussionNotificationsSettingsShown(long conference_id, boolean shown) {
        mPreferences.edit().putBoolean(PREF_DISCUSSION_NOTIFICATION_SETTINGS_SHOWN_PREFIX + conference_id, shown).apply();
    }

    @Override
    public boolean isUpdatesNotificationsSettingsShown(long conference_id) {
        // Uses the same true default as the discussion variant, under its own prefix.
        return mPreferences.getBoolean(PREF_UPDATES_NOTIFICATION_SETTINGS_SHOWN_PREFIX + conference_id, true);
    }

    @Override
    public void setUpdatesNotificationsSettingsShown(long conference_id, boolean shown) {
        mPreferences.edit().putBoolean(PREF_UPDATES_NOTIFICATION_SETTINGS_SHOWN_PREFIX + conference_id, shown).apply();
    }

    @Override
    public void setGeofenceAdded(long conference_id, boolean added) {
        // Stored per conference, e.g. conference 3 uses "PREF_GEOFENCE_ADDED_3".
        mPreferences.edit().putBoolean(PREF_GEOFENCE_ADDED_PREFIX + conference_id, added).apply();
    }

    @Override
    public boolean isGeofenceAdded(long conference_id) {
        // Returns false until setGeofenceAdded records true for that conference.
        return mPreferences.getBoolean(PREF_GEOFENCE_ADDED_PREFIX + conference_id, false);
    }

    public void clear() {
        // Read before the wipe, because the clear below removes it.
        String firebaseId = getFirebaseTokenId();
        Map<String, ?> preferenceMap = mPreferences.getAll();
        Map<String, Long> conferenceLastLogin = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferenceMap.entrySet()) {
            String preferenceKey = entry.getKey();
            // Uses contains() rather than startsWith(), so any key that includes the prefix is
            // kept. Each value is cast to Long, matching the putLong in setConferenceLastLogin.
            if (preferenceKey.contains(PREF_CONFERENCE_LAST_LOGIN_PREFIX_KEY)) {
                conferenceLastLogin.put(preferenceKey, (Long) entry.getValue());
            }
        }
        // Editor clear() removes every key, including the token-sent set, the current ids and the
        // palette.
        mPreferences.edit().clear().apply();
        // Restoring through setFirebaseTokenId also clears the token-sent set, which is already
        // empty at this point.
        if (null != firebaseId) setFirebaseTokenId(firebaseId);
        // Each saved last-login time is written back under its original key, so
        // isFirstEnterToConference keeps returning false for conferences entered before the clear.
        for (Map.Entry<String, Long> entry : conferenceLastLogin.entrySet()) {
            mPreferences.edit().putLong(entry.getKey(), entry.getValue()).apply();
        }
    }

    public void putAccessToken(String token) {
        mPreferences.edit().putString(PREF_ACCESS_TOKEN, token).apply();
    }

    @Nullable
    public String getAccessToken() {
        // Returns null when no token is stored.
        return mPreferences.getString(PREF_ACCESS_TOKEN, null);
    }

    @Nullable
    public DateTime getLastSyncDate(long conference_id) {
        // The contains() check guards the read, so a missing entry yields null and the
        // Long.MIN_VALUE default is never turned into a date.
        return mPreferences.contains(PREF_LAST_SYNC_DATE_PREFIX + conference_id) ? new DateTime(mPreferences.getLong
                (PREF_LAST_SYNC_DATE_PREFIX + conference_id, Long.MIN_VALUE)) : null;

    }

    public void setLastSyncDate(long conference_id, @NonNull DateTime time) {
        // Stored as epoch milliseconds only, so the DateTime's zone is not kept; the getter
        // rebuilds the value in the default zone.
        mPreferences.edit().putLong(PREF_LAST_SYNC_DATE_PREFIX + conference_id, time.getMillis()).apply();
    }

    public long getCurrentConferenceId() {
        // Returns -1 when no conference is selected.
        return mPreferences.getLong(PREF_CURRENT_CONFERENCE_ID, -1);
    }

    public void setCurrentConferenceId(long id) {
        mPreferences.edit().putLong(PREF_CURRENT_CONFERENCE_ID, id).apply();
    }

    public void clearCurrentConferenceId() {
        // Removing the key makes getCurrentConferenceId fall back to -1 and
        // checkCurrentConferenceId return false.
        mPreferences.edit().remove(PREF_CURRENT_CONFERENCE_ID).apply();
    }

    public boolean checkCurrentConferenceId() {
        // Checks presence only, so a stored -1 still counts as set even though the getter also
        // returns -1 when the key is absent.
        return mPreferences.contains(PREF_CURRENT_CONFERENCE_ID);
    }

    public Long getCurrentUserId() {
        // The return type is boxed so that a missing key can return null; the 0 default is never
        // reached, because presence has already been checked.
        if (mPreferences.contains(PREF_CURRENT_USER_ID))
            return mPreferences.getLong(PREF_CURRENT_USER_ID, 0);
        return null;
    }

    public void setCurrentUserId(Long userId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // A null id removes the key, so getCurrentUserId returns null again.
        if (null == userId) {
            editor.remove(PREF_CURRENT_USER_ID).apply();
        } else {
            editor.putLong(PREF_CURRENT_USER_ID, userId).apply();
        }
    }

    public int getPrimaryColor() {
        // The default is resolved from resources on every call; a stored value overrides it until
        // clearPalette removes it.
        int defaultColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
        return mPreferences.getInt(PREF_PRIMARY_COLOR, defaultColor);
    }

    public void setPrimaryColor(int color) {
        mPreferences.edit().putInt(PREF_PRIMARY_COLOR, color).apply();
    }

    public int getDarkPrimaryColor() {
        int defaultColor = ContextCompat.getColor(mContext, R.color.colorPrimaryDark);
        return mPreferences.getInt(PREF_DARK_PRIMARY_COLOR, defaultColor);
    }

    public void setDarkPrimaryColor(int color) {
        mPreferences.edit().putInt(PREF_DARK_PRIMARY_COLOR, color).apply();
    }

    public int getSecondaryColor() {
        int defaultColor = ContextCompat.getColor(mContext, R.color.colorPrimaryLight);
        return mPreferences.getInt(PREF_SECONDARY_COLOR, defaultColor);
    }

    public void setSecondaryColor(int color) {
        mPreferences.edit().putInt(PREF_SECONDARY_COLOR, color).apply();
    }

    public int getAccentColor() {
        int defaultColor = ContextCompat.getColor(mContext, R.color.colorAccent);
        return mPreferences.getInt(PREF_ACCENT_COLOR, defaultColor);
    }

    public void setAccentColor(int color) {
        mPreferences.edit().putInt(PREF_ACCENT_COLOR, color).apply();
    }

    public int getLightAccentColor() {
        // Falls back to the same accent resource as getAccentColor, so both return equal values
        // until one of them is stored.
        int defaultColor = ContextCompat.getColor(mContext, R.color.colorAccent);
        return mPreferences.getInt(PREF_LIGHT_ACCENT_COLOR, defaultColor);
    }

    public void setLightAccentColor(int color) {
        mPreferences.edit().putInt(PREF_LIGHT_ACCENT_COLOR, color).apply();
    }

    public int getToolbarIconColor() {
        int defaultColor = ContextCompat.getColor(mContext, com.tipmedcom.cony.mobile.R.color.colorToolbarIcon);
        return mPreferences.getInt(PREF_TOOLBAR_ICON_COLOR, defaultColor);
    }

    public void setToolbarIconColor(int color) {
        mPreferences.edit().putInt(PREF_TOOLBAR_ICON_COLOR, color).apply();
    }

    public int getBannerNavigationIconColor() {
        // Shares the toolbar icon default resource, so an unset banner icon color matches the
        // toolbar icon default.
        int defaultColor = ContextCompat.getColor(mContext, com.tipmedcom.cony.mobile.R.color.colorToolbarIcon);
        return mPreferences.getInt(PREF_BANNER_NAVIGATION_ICON_COLOR, defaultColor);
    }

    public void setBannerNavigationIconColor(int color) {
        mPreferences.edit().putInt(PREF_BANNER_NAVIGATION_ICON_COLOR, color).apply();
    }

    public int getDisabledStateColor() {
        int defaultColor = ContextCompat.getColor(mContext, com.tipmedcom.cony.mobile.R.color.disabled_state_default);
        return mPreferences.getInt(PREF_DISABLED_STATE_COLOR, defaultColor);
    }

    public void setDisabledStateColor(int color) {
        mPreferences.edit().putInt(PREF_DISABLED_STATE_COLOR, color).apply();
    }

    public int getUncheckedStateColor() {
        int defaultColor = ContextCompat.getColor(mContext, com.tipmedcom.cony.mobile.R.color.unchecked_state_default);
        return mPreferences.getInt(PREF_UNCHECKED_STATE_COLOR, defaultColor);
    }

    public void setUncheckedStateColor(int color) {
        mPreferences.edit().putInt(PREF_UNCHECKED_STATE_COLOR, color).apply();
    }

    public int getModuleLabelTextColor() {
        int defaultColor = ContextCompat.getColor(mContext, com.tipmedcom.cony.mobile.R.color.module_label_text);
        return mPreferences.getInt(PREF_MODULE_LABEL_TEXT_COLOR, defaultColor);
    }

    public void setModuleLabelTextColor(int color) {
        mPreferences.edit().putInt(PREF_MODULE_LABEL_TEXT_COLOR, color).apply();
    }

    public String getFont() {
        // Returns "Native" when no font is stored, including after clearPalette.
        return mPreferences.getString(PREF_FONT, "Native");
    }

    public void setFont(@NonNull String fontFamily) {
        mPreferences.edit().putString(PREF_FONT, fontFamily).apply();
    }

    public void clearPalette() {
        // Removes every color key and the font in one edit, so each getter falls back to its
        // default again; ids and flags are untouched.
        mPreferences.edit()
                .remove(PREF_PRIMARY_COLOR)
                .remove(PREF_SECONDARY_COLOR)
                .remove(PREF_ACCENT_COLOR)
                .remove(PREF_LIGHT_ACCENT_COLOR)
                .remove(PREF_DARK_PRIMARY_COLOR)
                .remove(PREF_TOOLBAR_ICON_COLOR)
                .remove(PREF_BANNER_NAVIGATION_ICON_COLOR)
                .remove(PREF_DISABLED_STATE_COLOR)
                .remove(PREF_UNCHECKED_STATE_COLOR)
                .remove(PREF_MODULE_LABEL_TEXT_COLOR)
                .remove(PREF_FONT)
                .apply();
    }

    public void setCompletedRegistration(long conference_id, boolean completedRegistration) {
        mPreferences.edit().putBoolean(PREF_CONFERENCE_COMPLETED_REGISTRATION_PREFIX + conference_id, completedRegistration).apply();
    }

    public boolean hasCompletedRegistration(long conference_id) {
        // Defaults to true, so a conference with no stored value counts as registered.
        return mPreferences.getBoolean(PREF_CONFERENCE_COMPLETED_REGISTRATION_PREFIX + conference_id, true);
    }

    public long getCurrentAttendeeId() {
        // Returns -1 when unset; checkCurrentAttendeeIdExists tells a missing key apart from a
        // stored value.
        return mPreferences.getLong(PREF_CURRENT_ATTENDEE_ID, -1);
    }

    public void setCurrentAttendeeId(long id) {
        mPreferences.edit().putLong(PREF_CURRENT_ATTENDEE_ID, id).apply();
    }

    public void clearCurrentAttendeeId() {
        mPreferences.edit().remove(PREF_CURRENT_ATTENDEE_ID).apply();
    }

    public boolean checkCurrentAttendeeIdExists() {
        return mPreferences.contains(PREF_CURRENT_ATTENDEE_ID);
    }

    public boolean isShowSwitchEvent() {
        // Global flag; defaults to true.
        return mPreferences.getBoolean(PREF_SHOW_SWITCH_EVENT, true);
    }

    public void setShowSwitchEvent(boolean isShow) {
        mPreferences.edit().putBoolean(PREF_SHOW_SWITCH_EVENT, isShow).apply();
    }

    /**
     * Keyed by attendee id, not conference id, so each attendee keeps its own layout choice.
     */
    public void setScheduleCompactView(long attendee_id, boolean compact) {
        mPreferences.edit().putBoolean(PREF_COMPACT_VIEW_SCHEDULE_PREFIX + attendee_id, compact).apply();
    }

    public boolean isScheduleCompactView(long attendee_id) {
        return mPreferences.getBoolean(PREF_COMPACT_VIEW_SCHEDULE_PREFIX + attendee_id, false);
    }

    public void setDefaultEventReminder(long attendee_id, long time) {
        mPreferences.edit().putLong(PREF_DEFAULT_REMINDER_SCHEDULE_PREFIX + attendee_id, time).apply();
    }

    public long getDefaultEventReminder(long attendee_id) {
        // Falls back to Constants.EVENT_REMINDER_15_MIN when the attendee has no stored reminder.
        return mPreferences.getLong(PREF_DEFAULT_REMINDER_SCHEDULE_PREFIX + attendee_id, Constants.EVENT_REMINDER_15_MIN);
    }

    public void setShowAddEventScreen(long attendee_id, boolean showScreen) {
        mPreferences.edit().putBoolean(PREF_SHOW_ADD_EVENT_SCHEDULE_PREFIX + attendee_id, showScreen).apply();
    }

    public boolean isShowAddEventScreen(long attendee_id) {
        // Defaults to true until setShowAddEventScreen stores false for that attendee.
        return mPreferences.getBoolean(PREF_SHOW_ADD_EVENT_SCHEDULE_PREFIX + attendee_id, true);
    }

    public void setAttachmentDownloadedComponent(long id, @NonNull String component) {
        mPreferences.edit().putString(PREF_ATTACHMENT_DOWNLOADED_COMPONENT_PREFIX + id, component).apply();
    }

    @NonNull
    public String getAttachmentDownloadedComponent(long id) {
        // Never null; an attachment with nothing stored returns an empty string.
        return mPreferences.getString(PREF_ATTACHMENT_DOWNLOADED_COMPONENT_PREFIX + id, "");
    }

    public void clearAttachmentDownloadedComponent(long id) {
        mPreferences.edit().remove(PREF_ATTACHMENT_DOWNLOADED_COMPONENT_PREFIX + id).apply();
    }

    public void setAttachmentDownloadedOrder(long attachmentId, int order) {
        mPreferences.edit().putInt(PREF_ATTACHMENT_DOWNLOADED_ORDER_PREFIX + attachmentId, order).apply();
    }

    public int getAttachmentDownloadedOrder(long attachmentId) {
        // Returns 0 when no order is stored for that attachment.
        return mPreferences.getInt(PREF_ATTACHMENT_DOWNLOADED_ORDER_PREFIX + attachmentId, 0);
    }

    public void clearAttachmentDownloadedOrder(long attachmentId) {
        mPreferences.edit().remove(PREF_ATTACHMENT_DOWNLOADED_ORDER_PREFIX + attachmentId).apply();
    }

    public void setFileDownloadedComponent(long file_id, @NonNull String component) {
        mPreferences.edit().putString(PREF_FILE_DOWNLOADED_COMPONENT_PREFIX + file_id, component).apply();
    }

    @NonNull
    public String getFileDownloadedComponent(long file_id) {
        // Never null, like the attachment variant, but under its own prefix, so a file id and an
        // attachment id with the same number do not collide.
        return mPreferences.getString(PREF_FILE_DOWNLOADED_COMPONENT_PREFIX + file_id, "");
    }

    public void clearFileDownloadedComponent(long file_id) {
        mPreferences.edit().remove(PREF_FILE_DOWNLOADED_COMPONENT_PREFIX + file_id).apply();
    }

    /**
     * synchronized makes the read, increment and write one step for callers sharing this instance;
     * apply() updates the in-memory value at once, so the next call sees the new id.
     */
    public synchronized int getNextNotificationId() {
        int oldNotificationId = mPreferences.getInt(PREF_LAST_NOTIFICATION_ID, Integer.MIN_VALUE);
        // The first call reads the Integer.MIN_VALUE default and returns MIN_VALUE + 1; a stored
        // 41 returns 42; after Integer.MAX_VALUE the counter explicitly wraps to
        // Integer.MIN_VALUE.
        int newNotificationId = Integer.MAX_VALUE == oldNotificationId ? Integer.MIN_VALUE : oldNotificationId + 1;
        mPreferences.edit().putInt(PREF_LAST_NOTIFICATION_ID, newNotificationId).apply();
        return newNotificationId;
    }

    public boolean hasTempPassword() {
        // Returns false unless setTempPassword(true) has been called.
        return mPreferences.getBoolean(PREF_TEMP_PASSWORD, false);
    }

    public void setTempPassword(boolean hasTempPassword) {
        mPreferences.edit().putBoolean(PREF_TEMP_PASSWORD, hasTempPassword).apply();
    }

    // Is used to check if user has incomplete reservation
    public void setIncompleteReservation(long conference_id, boolean incompleteReservation) {
        mPreferences.edit().putBoolean(PREF_INCOMPLETE_RESERVATION_PREFIX + conference_id, incompleteReservation).apply();
    }

    public boolean hasIncompleteReservation(long conference_id) {
        // Defaults to false when nothing is stored for that conference.
        return mPreferences.getBoolean(PREF_INCOMPLETE_RESERVATION_PREFIX + conference_id, false);
    }

    public void startTrackAttendeeActivity() {
        // The start and stop methods write the same global flag that isNeedTrackAttendeeActivity
        // reads; it defaults to false.
        mPreferences.edit().putBoolean(PREF_ATTENDEE_TRACKING_STATUS, true).apply();
    }

    public void stopTrackAttendeeActivity() {
        mPreferences.edit().putBoolean(PREF_ATTENDEE_TRACKING_STATUS, false).apply();
    }

    public boolean isNeedTrackAttendeeActivity() {
        return mPreferences.getBoolean(PREF_ATTENDEE_TRACKING_STATUS, false);
    }

    public boolean isNeedPostMigrationQuizModules() {
        // Returns false until setNeedPostMigrationQuizModules(true) is called.
        return mPreferences.getBoolean(PREF_NEED_POST_MIGRATION_QUIZ, false);
    }

    public void setNeedPostMigrationQuizModules(boolean need) {
        mPreferences.edit().putBoolean(PREF_NEED_POST_MIGRATION_QUIZ, need).apply();
    }

    void setConferenceLastLogin(@NonNull DateTime time, long conference_id) {
        // Stores epoch milliseconds under a per-conference key that clear() preserves.
        mPreferences.edit().putLong(PREF_CONFERENCE_LAST_LOGIN_PREFIX_KEY + conference_id, time.getMillis()).apply();
    }

    boolean isFirstEnterToConference(long conference_id) {
        // A missing key reads as 0, so any conference never passed to setConferenceLastLogin
        // counts as a first entry.
        return mPreferences.getLong(PREF_CONFERENCE_LAST_LOGIN_PREFIX_KEY + conference_id, 0) == 0;
    }
}
