/*
 * Declares notification settings. Three enabled flags and a token-sent marker are kept per
 * conference id. The token id and the sound setting take no conference id, so each holds one value
 * for all conferences.
 */
package com.lanvovia.anyevent.data;

public interface NotificationSettingsManager {

    void setUpdatesNotificationEnabled(long conferenceId, boolean enabled);

    boolean isUpdatesNotificationEnabled(long conferenceId);

    void setDiscussionNotificationEnabled(long conferenceId, boolean enabled);

    boolean isDiscussionNotificationEnabled(long conferenceId);

    void setEventRemindersNotificationEnabled(long conferenceId, boolean enabled);

    boolean isEventRemindersNotificationEnabled(long conferenceId);

    void setTokenSent(long conferenceId);

    boolean isTokenSent(long conferenceId);

    void setFirebaseTokenId(String tokenId);

    String getFirebaseTokenId();

    void setSoundNotificationsSettingsEnabled(boolean enabled);

    boolean isSoundNotificationsEnabled();
}
