/*
 * Implements every AnalyticsLogger method with an empty body, so calls are accepted and nothing is
 * recorded or sent. Using it in place of SimpleAnalyticsLogger leaves call sites unchanged,
 * because both implement the same interface.
 */
package com.lanvovia.anyevent.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.UUID;

/**
 * Holds no state and performs no checks, so any ids, and null for the nullable parameters, are
 * accepted alike.
 */
public class NoOpAnalyticsLogger implements AnalyticsLogger {
  @Override
  public void logModuleEvent(@NonNull String title, long conferenceId, @NonNull String moduleType) {

  }

  @Override
  public void logConferenceEnterEvent(@NonNull String title, long conferenceId,
                                      @NonNull String accessCode, boolean hasFull) {

  }

  @Override
  public void logQrCodeEvent(@NonNull String title, long conferenceId, @NonNull String moduleType,
                             @Nullable String code, @Nullable String url) {

  }

  @Override
  public void logSignUpEvent(@NonNull String conferenceTitle, boolean withEmail) {

  }

  @Override
  public void logLoginEvent(@NonNull String conferenceTitle, boolean hasFull) {

  }

  @Override
  public void logAddToAgenda(long conferenceId, @NonNull UUID scheduleEventId) {

  }

  @Override
  public void logViewScheduleEvent(long conferenceId, @NonNull UUID scheduleEventId) {

  }

  @Override
  public void logReadUpdatePost(long conferenceId, long updatePostId) {

  }

  @Override
  public void logViewListItem(long conferenceId, long listItemId) {

  }

  @Override
  public void logViewScreen(@NonNull String screenName, @Nullable Long conferenceId) {

  }

  @Override
  public void logCheckInToFullEvent(long conferenceId, @NonNull UUID scheduleEventId) {

  }
}
