/*
 * Common presenter state for both tabs: the module id and participant list that the fragment sets
 * from its arguments, plus the search match and error handling they share. Subclasses supply
 * loadData and changeParticipants. mParticipants is the list the activity returns when the user
 * goes back.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

abstract class ManageParticipantsPresenter
        extends BaseRxPresenter<ManageParticipantsView> {

    protected DataManager mDataManager;
    protected long mModuleId;
    /**
     * Held exactly as setParticipants received it, and the add presenter appends selected
     * attendees to it.
     */
    protected List<Attendee> mParticipants;

    ManageParticipantsPresenter(@NonNull Context context,
                                @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void setModuleId(long moduleId) {
        mModuleId = moduleId;
    }

    void setParticipants(@Nullable List<Attendee> participants) {
        mParticipants = participants;
    }

    boolean searchFilter(@NonNull Attendee attendee, @NonNull String constraint) {
        // An empty constraint keeps every row, including after the search box is cleared.
        if (TextUtils.isEmpty(constraint)) {
            return true;
        }

        // Case-insensitive substring match on first name, last name or email, so "ann" matches the
        // last name "Hanna". A null field simply doesn't match.
        return StringUtils.containsIgnoreCase(attendee.getFirstName(), constraint)
                || StringUtils.containsIgnoreCase(attendee.getLastName(), constraint)
                || StringUtils.containsIgnoreCase(attendee.getEmail(), constraint);
    }

    abstract void changeParticipants(@NonNull Collection<ParticipantViewModel> selection);

    abstract void loadData();

    void handleError(@NonNull Throwable e) {
        Timber.e(e);

        // The error is always logged. It is shown only while a view is attached, with the progress
        // indicator hidden first.
        if (isViewAttached()) {
            ManageParticipantsView view = getMvpView();
            view.hideLoadingProgress();
            view.showError(e.getLocalizedMessage());
        }
    }
}
