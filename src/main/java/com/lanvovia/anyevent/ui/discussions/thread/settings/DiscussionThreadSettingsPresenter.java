/*
 * Backs the screen that creates or edits a discussion thread. loadData fetches the thread or
 * builds a blank one, and onThreadLoaded copies its name, color and open-to-everyone flag into the
 * presenter fields; the view's edits then come back through the setters. Participants are kept as
 * two lists, those read from storage and the current selection, plus the view models shown for the
 * selection. saveChanges validates the name, writes the fields onto the thread, inserts or updates
 * it, reconciles participants, syncs and closes the view. loadData must deliver a thread before
 * saveChanges or setDiscussionAvailable runs, since both can read mThread.
 */
package com.lanvovia.anyevent.ui.discussions.thread.settings;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.DiscussionParticipant;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.ViewModels;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

class DiscussionThreadSettingsPresenter
    extends BaseRxPresenter<DiscussionThreadSettingsView> {

  private DataManager mDataManager;

  private String mName;
  private boolean mDiscussionAvailable;
  private int mColor;

  private long mModuleId;

  private DiscussionThread mThread;
  private List<ParticipantViewModel> mParticipantViewModels = new ArrayList<>();

  private List<Attendee> mParticipants = new ArrayList<>();
  /**
   * Participants read from storage for this thread, without the current attendee; saveChanges
   * diffs the selection against this list.
   */
  private List<Attendee> mLoadedParticipants = new ArrayList<>();

  /**
   * True until stored participants have been loaded once, so later switches to restricted reuse
   * the current selection instead of reloading.
   */
  private boolean mFirstLaunch;

  /**
   * Starts true and is checked after a successful save to decide whether to request an immediate
   * sync of the current conference.
   */
  private boolean mNeedSync = true;

  DiscussionThreadSettingsPresenter(final Context aContext, DataManager aDataManager) {
    super(aContext);
    mDataManager = aDataManager;
  }

  void setModuleId(long aModuleId) {
    mModuleId = aModuleId;
  }

  long getModuleId() {
    return mModuleId;
  }

  /**
   * mFirstLaunch is set first because onThreadLoaded reads it through setDiscussionAvailable. A
   * null id yields a new black thread open to everyone, handled at once; otherwise the stored
   * thread is delivered on the main thread.
   */
  void loadData(@Nullable UUID aThreadId, boolean aFirstLaunch) {
    mFirstLaunch = aFirstLaunch;

    if (isViewAttached()) {
      getMvpView().showLoadingProgress();
    }

    if (aThreadId == null) {
      DiscussionThread emptyThread = new DiscussionThread();
      emptyThread.setColor(Color.BLACK);
      emptyThread.setAllowEveryone(true);

      onThreadLoaded(emptyThread);
    } else {
      addDisposableToDispose(mDataManager.getDiscussionThread(aThreadId)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::onThreadLoaded, this::onLoadingFailed));
    }
  }

  List<Attendee> getParticipants() {
    return mParticipants;
  }

  /**
   * Returns before any progress or writes when the name is empty. The old open-to-everyone flag is
   * read before fillThread overwrites it, because the participant steps below depend on whether it
   * changed.
   */
  void saveChanges() {
    if (!validateName()) {
      return;
    }

    if (isViewAttached()) {
      getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.discussion_settings_progress_text));
    }

    boolean allowEveryone = mThread.isAllowEveryone();
    fillThread();

    Single<DiscussionThread> single = null;
    // A thread without an id has not been stored yet, so it is inserted under mModuleId.
    if (mThread.getId() == null) {
      single = mDataManager.insertDiscussionThread(mModuleId, mThread);
    } else {
      single = mDataManager.updateDiscussionThread(mThread);
    }

    // The thread was open to everyone and is now restricted: start from an empty participant list
    if (allowEveryone != mDiscussionAvailable && allowEveryone) {
      single = single.flatMap(thread -> mDataManager.removeParticipants(thread.getId()).flatMap(integer -> Single.just(thread)));
    }

    Single<DiscussionThread> requestSingle = null;
    if (mDiscussionAvailable) {
      requestSingle = single.flatMap(thread -> mDataManager.removeParticipants(thread.getId(), mParticipants).flatMap(integer -> Single.just(thread)));
    } else {
      // Add the newly selected participants, then remove the deselected ones
      requestSingle = single
          .flatMap(thread -> mDataManager.addParticipants(thread.getId(), CollectionUtils.removeAll(mParticipants, mLoadedParticipants)).flatMap(integer -> {
            // Example: loaded {A, B} and selected {B, C} adds {C}, then removes {A} here, leaving
            // {B, C}; the saved thread is passed on.
            return mDataManager.removeParticipants(thread.getId(), CollectionUtils.removeAll(mLoadedParticipants, mParticipants))
                .flatMap(intege -> Single.just(thread));
          }));
    }

    // Any failure anywhere in the chain goes to handleError instead, leaving the screen open.
    addDisposableToDispose(requestSingle.observeOn(AndroidSchedulers.mainThread()).subscribe(thread -> {
      if (mNeedSync) {
        SyncActions.syncNow(mDataManager.getCurrentConferenceId());
      }
      if (isViewAttached()) {
        DiscussionThreadSettingsView view = getMvpView();
        view.hideBlockingLoadingProgress();
        view.close();
      }
    }, this::handleError));
  }

  void setGroupName(@Nullable String aName) {
    // A whitespace-only name such as "  " trims to empty and then fails validateName.
    mName = aName == null ? null : aName.trim();
  }

  void setGroupColor(@ColorInt int aColor) {
    mColor = aColor;
  }

  /**
   * Open to everyone hides the list. When restricted, a thread that was already restricted loads
   * its stored participants on first launch only; every other case redisplays the current view
   * models.
   */
  void setDiscussionAvailable(boolean aDiscussionAvailable) {
    mDiscussionAvailable = aDiscussionAvailable;

    if (isViewAttached()) {
      final DiscussionThreadSettingsView view = getMvpView();
      if (mDiscussionAvailable) {
        view.hideParticipants();
      } else {
        if (mFirstLaunch && !mThread.isAllowEveryone()) {
          loadParticipants();
          mFirstLaunch = false;
        } else {
          onParticipantsLoaded();
        }
      }
    }
  }

  /**
   * View models are sorted by last then first name and built with the conference's condensed-field
   * setting. State is replaced only after they are built, and a failure is only logged, keeping
   * the old selection.
   */
  void changeParticipants(@NonNull List<Attendee> aParticipants) {
    addDisposableToDispose(mDataManager.getCurrentConference()
        .flatMapSingle(conference -> Observable.fromIterable(aParticipants)
            .sorted(Sorting.ATTENDEE_BY_LAST_FIRST_ASC)
            .map(attendee -> {
              return ViewModels.createParticipantViewModel(mDataManager, attendee, conference.getAttendeeCondensedField());
            })
            .toList())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(participantViewModels -> {
          mParticipants = aParticipants;
          mParticipantViewModels = participantViewModels;

          onParticipantsLoaded();
        }, Timber::e));
  }

  /**
   * Passing null when the name is present lets the view clear an earlier message.
   */
  private boolean validateName() {
    String error = null;
    if (TextUtils.isEmpty(mName)) {
      error = mContext.getString(R.string.error_validation_required_field);
    }

    if (isViewAttached()) {
      getMvpView().showNameValidateError(error);
    }

    return error == null;
  }

  /**
   * Ends the blocking save progress, whereas onLoadingFailed ends the loading progress.
   */
  private void handleError(@NonNull Throwable aError) {
    Timber.e(aError);

    if (isViewAttached()) {
      DiscussionThreadSettingsView view = getMvpView();
      view.hideBlockingLoadingProgress();
      view.showError(aError.getLocalizedMessage());
    }
  }

  private void fillThread() {
    mThread.setName(mName);
    mThread.setColor(mColor);
    mThread.setAllowEveryone(mDiscussionAvailable);
  }

  private void onThreadLoaded(@NonNull DiscussionThread aThread) {
    mThread = aThread;

    setGroupName(mThread.getName());
    setGroupColor(mThread.getColor());

    setDiscussionAvailable(mThread.isAllowEveryone());

    if (isViewAttached()) {
      DiscussionThreadSettingsView view = getMvpView();

      view.hideLoadingProgress();
      view.showTopicSettings(mThread);
    }
  }

  /**
   * Each attendee that passes the filter is recorded in mLoadedParticipants as its view model is
   * built; the selection then gets those same attendees.
   */
  private void loadParticipants() {
    long currentAttendeeId = mDataManager.getCurrentAttendeeId();
    addDisposableToDispose(mDataManager.getCurrentConference()
        .flatMapSingle(conference -> mDataManager.getDiscussionParticipants(mThread.getId())
            .toObservable()
            .flatMapIterable(list -> list)
            .map(DiscussionParticipant::getAttendee)
            .sorted(Sorting.ATTENDEE_BY_LAST_FIRST_ASC)
            .filter(attendee -> !attendee.getId().equals(currentAttendeeId))
            .map(attendee -> {
              mLoadedParticipants.add(attendee);

              return ViewModels.createParticipantViewModel(mDataManager, attendee, conference.getAttendeeCondensedField());
            })
            .toList())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(participantViewModels -> {
          mParticipantViewModels = participantViewModels;
          mParticipants.addAll(mLoadedParticipants);

          onParticipantsLoaded();
        }, this::onLoadingFailed));
  }

  private void onParticipantsLoaded() {
    if (isViewAttached()) {
      getMvpView().showParticipants(mParticipantViewModels);
    }
  }

  private void onLoadingFailed(@NonNull Throwable aError) {
    Timber.e(aError);

    if (isViewAttached()) {
      DiscussionThreadSettingsView view = getMvpView();

      view.hideLoadingProgress();
      view.showLoadingDataError(aError.getLocalizedMessage());
    }
  }

}
