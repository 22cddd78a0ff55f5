/*
 * Base screen for conference content that hands deferred-leave checks and attendee activity
 * tracking to an injected BaseConferencePresenter. It injects and attaches the view in onCreate,
 * checks for a leave and starts tracking in onStart, stops tracking in onStop and detaches in
 * onDestroy.
 */
package com.lanvovia.anyevent.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;

public abstract class BaseConferenceActivity
    extends BaseActivity
    implements ConferenceView {
  BaseConferencePresenter mConferencePresenter;

  @Override
  public void navigateToConferences() {
    startActivity(ConferenceCardsActivity.getStartIntent(this, true));
    finish();
  }

  @Override
  public void onSyncError(@Nullable Exception e) {
    super.onSyncError(e);

    // After a sync error, the leave check runs again unless the screen is already closing.
    if (!isFinishing()) {
      mConferencePresenter.checkDeferredLeave();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivityComponent().inject(this);
    mConferencePresenter.attachView(this);
  }

  @Override
  protected void onStart() {
    super.onStart();

    mConferencePresenter.checkDeferredLeave();

    mConferencePresenter.startTrackAttendeeActivity();
  }

  @Override
  protected void onStop() {
    mConferencePresenter.stopTrackAttendeeActivity();

    super.onStop();
  }

  @Override
  protected void onDestroy() {
    mConferencePresenter.detachView();

    super.onDestroy();
  }
}
