/*
 * Declares the analytics events the app reports, each as a method that takes titles, conference
 * ids and item ids. An implementation decides where each event goes; in this package one sends
 * hits to a Google Analytics tracker and the other discards them.
 */
package com.lanvovia.anyevent.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.UUID;

public interface AnalyticsLogger {
  void logModuleEvent(@NonNull String title, long conferenceId, @NonNull String moduleType);

  void logConferenceEnterEvent(@NonNull String title, long conferenceId, @NonNull String accessCode,
                               boolean hasFull);

  void logQrCodeEvent(@NonNull String title, long conferenceId, @NonNull String moduleType,
                      @Nullable String code,
                      @Nullable String url);

  void logSignUpEvent(@NonNull String conferenceTitle, boolean withEmail);

  void logLoginEvent(@NonNull String conferenceTitle, boolean hasFull);

  /**
   * Schedule events are identified by UUID, while update posts and list items use long ids.
   */
  void logAddToAgenda(long conferenceId, @NonNull UUID scheduleEventId);

  void logViewScheduleEvent(long conferenceId, @NonNull UUID scheduleEventId);

  void logReadUpdatePost(long conferenceId, long updatePostId);

  void logViewListItem(long conferenceId, long listItemId);

  /**
   * conferenceId may be null for a screen that does not belong to a conference.
   */
  void logViewScreen(@NonNull String screenName, @Nullable Long conferenceId);

  void logCheckInToFullEvent(long conferenceId, @NonNull UUID scheduleEventId);
}
