/*
 * Presenter for the Add tab. loadData turns the discussion module's attendees into selectable
 * rows, sorted by last then first name. It leaves out everyone already in mParticipants and the
 * current user. changeParticipants moves a selection into mParticipants and reloads, so the people
 * just added drop out of the list.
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

class AddParticipantsPresenter extends ManageParticipantsPresenter {

    AddParticipantsPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    void changeParticipants(@NonNull Collection<ParticipantViewModel> selection) {
        // With a detached view or an empty selection the Add action changes nothing.
        if (!isViewAttached() || selection.isEmpty()) {
            return;
        }

        ManageParticipantsView view = getMvpView();

        view.showLoadingProgress();

        // This must come before view.clearSelection(), which empties the same list the fragment
        // passed in as the selection.
        Collection<Attendee> attendees = CollectionUtils.collect(selection,
                BaseAttendeeViewModel::getAttendee);
        mParticipants.addAll(attendees);

        view.clearSelection();
        view.hideLoadingProgress();

        loadData();
    }

    @Override
    void loadData() {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // collect builds a new list, so adding the current user's id leaves mParticipants
        // unchanged. Example: with participants 5 and 9, current user 3, and module attendees 3,
        // 5, 7, 9 and 11, only 7 and 11 become rows.
        Collection<Long> attendeeIds = CollectionUtils.collect(mParticipants, Attendee::getId);
        attendeeIds.add(mDataManager.getCurrentAttendeeId());

        // The list is rebuilt for each conference the data manager emits, and that conference's
        // condensed-field setting goes into every row. The subscription is registered with the
        // base presenter.
        addDisposableToDispose(mDataManager.getCurrentConference()
                .flatMapSingle(conference -> mDataManager.getDiscussionModule(mModuleId)
                        .flatMapObservable(module -> Observable.fromIterable(module.getAttendees()))
                        .filter(attendee -> !attendeeIds.contains(attendee.getId()))
                        .sorted(Sorting.ATTENDEE_BY_LAST_FIRST_ASC)
                        .map(attendee -> {
                            ParticipantViewModel viewModel = ViewModels.createParticipantViewModel(
                                    mDataManager, attendee, conference.getAttendeeCondensedField());
                            viewModel.withFlipCheckOnSelect(true);
                            return viewModel;
                        })
                        .toList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendees -> {
                    // The view can detach mid-load, for example on a tab switch or pause, and
                    // results that arrive then are dropped.
                    if (isViewAttached()) {
                        ManageParticipantsView view = getMvpView();
                        view.hideLoadingProgress();
                        view.show(attendees);
                    }
                }, this::handleError));
    }
}
