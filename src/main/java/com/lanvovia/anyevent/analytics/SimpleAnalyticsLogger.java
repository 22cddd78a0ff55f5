/*
 * Turns each analytics call into a Google Analytics hit and sends the built parameter map through
 * the tracker. Most calls use an event builder with a category, an action, a label and sometimes a
 * 0 or 1 value; logViewScreen uses a screen-view builder. Every hit passes through the
 * setupHitBuilder overloads, which add custom dimensions: 1 a fixed tag, 2 the current conference
 * id from DataManager when one is set, 3 an extra id, and 4 the client id read once from the
 * tracker. In most methods the conferenceId argument therefore lands in dimension 3;
 * logConferenceEnterEvent puts it in dimension 2 directly.
 */
package com.lanvovia.anyevent.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;
import java.util.UUID;

public class SimpleAnalyticsLogger implements AnalyticsLogger {

  private final DataManager mDataManager;
  private final Tracker mGaTracker;
  private final String mClientId;

  public SimpleAnalyticsLogger(@NonNull DataManager dataManager, @NonNull Tracker gaTracker) {
    mDataManager = dataManager;
    mGaTracker = gaTracker;
    // The "&cid" value is read once here, and every hit carries this same value as dimension 4.
    mClientId = mGaTracker.get("&cid");
  }

  @Override
  public void logModuleEvent(@NonNull String title, long conferenceId, @NonNull String moduleType) {
    // When no current conference is set, the hit is not built or sent at all.
    if (mDataManager.checkCurrentConferenceId()) {
      HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
          .setCategory("MODULES")
          .setAction("VIEW")
          .setLabel(String.valueOf(conferenceId));

      Map<String, String> params = setupHitBuilder(eventBuilder, conferenceId).build();
      mGaTracker.send(params);
    }
  }

  @Override
  public void logConferenceEnterEvent(@NonNull String title, long conferenceId,
                                      @NonNull String accessCode, boolean hasFull) {

    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory("CONFERENCES")
        .setAction("LOGIN")
        .setLabel(accessCode.toUpperCase())
        .setValue(hasFull ? 1 : 0);

    // The three-argument overload is used, so the given conferenceId becomes dimension 2 instead
    // of the stored current conference, and dimension 3 is left unset.
    Map<String, String> params = setupHitBuilder(eventBuilder, conferenceId, null).build();
    mGaTracker.send(params);
  }

  @Override
  public void logQrCodeEvent(@NonNull String title, long conferenceId, @NonNull String moduleType,
                             @Nullable String code, @Nullable String url) {

    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory("QR_CODES")
        .setAction("VIEW");

    // Example: title "Expo", code "A1" and an empty url give the label "Expo; CODE: A1".
    String label = title;
    if (!TextUtils.isEmpty(code)) {
      label = label + "; CODE: " + code;
    }
    if (!TextUtils.isEmpty(url)) {
      label = label + "; REDIRECTS_TO: " + url;
    }
    eventBuilder.setLabel(label);

    Map<String, String> params = setupHitBuilder(eventBuilder, conferenceId).build();
    mGaTracker.send(params);
  }

  @Override
  public void logSignUpEvent(@NonNull String conferenceTitle, boolean withEmail) {
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory("AUTH")
        .setAction("SIGN_UP")
        .setLabel(conferenceTitle)
        .setValue(withEmail ? 1 : 0);

    // With no extra id, only dimensions 1 and 4 and, if a current conference is set, dimension 2
    // are added.
    Map<String, String> params = setupHitBuilder(eventBuilder).build();
    mGaTracker.send(params);
  }

  @Override
  public void logLoginEvent(@NonNull String conferenceTitle, boolean hasFull) {
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory("AUTH")
        .setAction("LOGIN")
        .setLabel(conferenceTitle)
        .setValue(hasFull ? 1 : 0);

    Map<String, String> params = setupHitBuilder(eventBuilder).build();
    mGaTracker.send(params);
  }

  @Override
  public void logViewScheduleEvent(long conferenceId, @NonNull UUID scheduleEventId) {
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory("EVENTS")
        .setAction("VIEW")
        .setLabel(scheduleEventId.toString());

    Map<String, String> params = setupHitBuilder(eventBuilder, conferenceId).build();
    mGaTracker.send(params);
  }

  @Override
  public void logViewListItem(long conferenceId, long listItemId) {
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory("LIST_ITEMS")
        .setAction("VIEW")
        .setLabel(String.valueOf(listItemId));

    Map<String, String> params = setupHitBuilder(eventBuilder, conferenceId).build();
    mGaTracker.send(params);
  }

  @Override
  public void logReadUpdatePost(long conferenceId, long updatePostId) {
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory("UPDATE_POSTS")
        .setAction("READ")
        .setLabel(String.valueOf(updatePostId));

    Map<String, String> params = setupHitBuilder(eventBuilder, conferenceId).build();
    mGaTracker.send(params);
  }

  @Override
  public void logAddToAgenda(long conferenceId, @NonNull UUID scheduleEventId) {
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory("EVENTS")
        .setAction("ADDTOAGENDA")
        .setLabel(scheduleEventId.toString());

    Map<String, String> params = setupHitBuilder(eventBuilder, conferenceId).build();
    mGaTracker.send(params);
  }

  @Override
  public void logViewScreen(@NonNull String screenName, @Nullable Long conferenceId) {
    // The screen name is set on the tracker itself, so it also applies to later hits sent through
    // this tracker.
    mGaTracker.setScreenName(screenName);

    // A null conferenceId leaves dimension 3 unset.
    Map<String, String> params = setupHitBuilder(new HitBuilders.ScreenViewBuilder(), conferenceId).build();
    mGaTracker.send(params);
  }

  @Override
  public void logCheckInToFullEvent(long conferenceId, @NonNull UUID scheduleEventId) {
    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory("EVENTS")
        .setAction("CHECKIN_TO_FULL")
        .setLabel(scheduleEventId.toString());

    Map<String, String> params = setupHitBuilder(eventBuilder, conferenceId).build();
    mGaTracker.send(params);
  }

  private <T extends HitBuilders.HitBuilder<T>> T setupHitBuilder(@NonNull T hitBuilder) {
    return setupHitBuilder(hitBuilder, null);
  }

  /**
   * Looks up the current conference only when checkCurrentConferenceId passes; otherwise dimension
   * 2 is left unset.
   */
  private <T extends HitBuilders.HitBuilder<T>> T setupHitBuilder(@NonNull T hitBuilder, @Nullable Long extraId) {
    Long conferenceId = null;
    if (mDataManager.checkCurrentConferenceId()) {
      conferenceId = mDataManager.getCurrentConferenceId();
    }

    return setupHitBuilder(hitBuilder, conferenceId, extraId);
  }

  /**
   * Example: conferenceId 12 and extraId 7 set dimension 2 to "12" and dimension 3 to "7"; a null
   * value skips its dimension.
   */
  private <T extends HitBuilders.HitBuilder<T>> T setupHitBuilder(@NonNull T hitBuilder,
                                                                  @Nullable Long conferenceId,
                                                                  @Nullable Long extraId) {

    if (conferenceId != null) {
      hitBuilder.setCustomDimension(2, conferenceId.toString());
    }

    if (extraId != null) {
      hitBuilder.setCustomDimension(3, extraId.toString());
    }

    // Dimensions 1 and 4 are added to every hit, whatever the other arguments are.
    return hitBuilder
        .setCustomDimension(1, "cony")
        .setCustomDimension(4, mClientId);
  }
}
