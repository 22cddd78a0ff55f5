/*
 * Removes chosen participants from the participant list held by ManageParticipantsPresenter and
 * shows the rest again. changeParticipants changes only the in-memory mParticipants list, clears
 * the view's selection, then calls loadData. loadData sorts what remains by last then first name
 * and drops the current attendee. It wraps each attendee in a ParticipantViewModel using the
 * current conference's condensed field and hands the list to the view on the main thread.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.ui.base.BaseAttendeeViewModel;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.ViewModels;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collection;

import org.apache.commons.collections4.CollectionUtils;

class RemoveParticipantsPresenter extends ManageParticipantsPresenter {
    RemoveParticipantsPresenter(@NonNull Context context,
                                @NonNull DataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    void changeParticipants(@NonNull Collection<ParticipantViewModel> selected) {
        // An empty selection or a detached view returns at once, so no progress indicator is shown
        // and the list is left unchanged.
        if (!isViewAttached() || selected.isEmpty()) {
            return;
        }
        ManageParticipantsView view = getMvpView();
        view.showLoadingProgress();
        // Each view model is mapped back to its Attendee, because mParticipants holds attendees;
        // removeAll then matches them by Attendee equality.
        Collection<Attendee> selectedAttendees = CollectionUtils.collect(selected,
                BaseAttendeeViewModel::getAttendee);
        mParticipants.removeAll(selectedAttendees);
        view.clearSelection();
        view.hideLoadingProgress();
        // Rebuilding from the shortened mParticipants makes the view show only the attendees that
        // are left.
        loadData();
    }

    @Override
    void loadData() {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Read once before subscribing; the filter below compares each attendee's id with it, so
        // the current attendee never appears in the list.
        long myId = mDataManager.getCurrentAttendeeId();
        addDisposableToDispose(
                mDataManager.getCurrentConference()
                        .flatMapSingle((conference) -> Observable.fromIterable(mParticipants)
                                .sorted(Sorting.ATTENDEE_BY_LAST_FIRST_ASC)
                                .filter((attendee) -> !attendee.getId().equals(myId))
                                .map((attendee) -> {
                                    ParticipantViewModel model = ViewModels.createParticipantViewModel(mDataManager,
                                            attendee, conference.getAttendeeCondensedField());
                                    model.withFlipCheckOnSelect(true);
                                    return model;
                                })
                                .toList())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((rels) -> {
                            // The view may have detached while the list was being built, so the
                            // result is dropped in that case.
                            if (isViewAttached()) {
                                ManageParticipantsView view = getMvpView();
                                view.hideLoadingProgress();
                                view.show(rels);
                            }
                        }, this::handleError));
    }
}
