/*
 * Carries out a pending leave of the current conference when the data layer asks for one, and
 * forwards the start and stop calls for activity tracking. checkDeferredLeave deletes the attendee
 * profile asynchronously. On success it clears the deferred flag for the current conference, then
 * the stored conference and attendee ids, restores the default palette, and sends an attached view
 * to the conference list.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;

import timber.log.Timber;

class BaseConferencePresenter extends BaseRxPresenter<ConferenceView> {
  private DataManager mDataManager;

  BaseConferencePresenter(Context context,
                          @NonNull DataManager dataManager) {
    super(context);
    mDataManager = dataManager;
  }

  void checkDeferredLeave() {
    if (mDataManager.shouldDeferredLeaveCurrentConference()) {
      Timber.v("checkDeferredLeave: leaving conference...");
      addDisposableToDispose(mDataManager.deleteAttendeeProfile()
        .subscribe(result -> {
          // The current conference id must be read here, before the next line clears it.
          mDataManager.deferredLeaveConference(false, mDataManager.getCurrentConferenceId());

          mDataManager.clearCurrentConferenceId();
          mDataManager.clearCurrentAttendeeId();
          mDataManager.resetToDefaultPalette();
          PaletteHolder.setPalette(mDataManager.loadPalette());
          if (isViewAttached()) {
            getMvpView().navigateToConferences();
          }
          Timber.v("Attendee profile deleted");
        }, e -> {
          // Nothing is cleared on failure, so the stored ids and palette stay as they were.
          Timber.w(e, "Can't delete attendee profile");
        }));
    } else {
      Timber.v("checkDeferredLeave: no need to leave");
    }
  }

  public void startTrackAttendeeActivity() { mDataManager.startTrackAttendeeActivity(); }

  public void stopTrackAttendeeActivity() { mDataManager.stopTrackAttendeeActivity(); }
}
