/*
 * Presenter that loads a thread's participants and the thread itself from DataManager and delivers
 * the results to the attached view on the main thread. Each load call makes a new subscription and
 * hands it to the base presenter. Errors are only logged. Results that arrive while no view is
 * attached are dropped.
 */
package com.lanvovia.anyevent.ui.discussions.participants;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.ViewModels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import timber.log.Timber;

class DiscussionThreadParticipantsPresenter extends BaseRxPresenter<DiscussionThreadParticipantsView> {

    private DataManager mDataManager;

    DiscussionThreadParticipantsPresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadParticipants(@NonNull UUID threadId) {
        // For each emission of the current conference, the participant list is flattened and
        // sorted by attendee last name, then first name, ascending. Each participant becomes a
        // view model that uses the conference's condensed attendee field and the participant's
        // moderator flag, and the models are collected into one list, so every conference emission
        // yields a new complete list.
        addDisposableToDispose(
                mDataManager.getCurrentConference()
                        .flatMapSingle(conference ->
                                mDataManager.getDiscussionParticipants(threadId).toObservable()
                                        .flatMapIterable(discussionParticipants -> discussionParticipants)
                                        .sorted((o1, o2) -> Sorting.ATTENDEE_BY_LAST_FIRST_ASC.compare(o1.getAttendee(), o2.getAttendee()))
                                        .map(discussionParticipant -> ViewModels.createParticipantViewModel(mDataManager, discussionParticipant.getAttendee(), conference.getAttendeeCondensedField())
                                                .withModerator(discussionParticipant.isModerator()))
                                        .toList())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleParticipants, Timber::e));

    }

    void loadThread(@NonNull UUID threadId) {
        addDisposableToDispose(
                mDataManager.getDiscussionThread(threadId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(discussionThread -> {
                            // The thread may arrive after the fragment has detached, in which case
                            // the title is skipped.
                            if (isViewAttached()) {
                                getMvpView().showThreadTitle(discussionThread.getName(),
                                        discussionThread.getDiscussionModule().getId());
                            }
                        }, Timber::e));
    }

    private void handleParticipants(@NonNull List<ParticipantViewModel> participantViewModels) {
        if (isViewAttached()) {
            // An empty result switches to the empty view instead of binding an empty adapter.
            if (participantViewModels.isEmpty()) {
                getMvpView().showEmptyView();
            } else {
                getMvpView().showParticipants(participantViewModels);
            }
        }
    }
}
