/*
 * Common presenter for the attendee tabs: subclasses implement loading, changeEvent and the
 * selection cap, while this class supplies the search match used by the list filter and shared
 * error reporting.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import java.util.Collection;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

abstract class EventAttendeesPresenter extends BaseRxPresenter<AttendeeListView> {

	protected DataManager mDataManager;

	EventAttendeesPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
		super(context);

		mDataManager = dataManager;
	}

	abstract void loadData(@NonNull UUID eventId);

	abstract void changeEvent(@NonNull UUID eventId, @NonNull Collection<AttendeeViewModel> selectedItems);

	/**
	 * Matches case-insensitively on first name, then last name, then email; an empty constraint
	 * matches everyone, and "ann" matches a last name "Hanna".
	 */
	boolean searchFilter(@NonNull Attendee attendee, @NonNull String constraint) {
		if (TextUtils.isEmpty(constraint)) {
			return true;
		}

		if (StringUtils.containsIgnoreCase(attendee.getFirstName(), constraint)) {
			return true;
		}
		if (StringUtils.containsIgnoreCase(attendee.getLastName(), constraint)) {
			return true;
		}

		return StringUtils.containsIgnoreCase(attendee.getEmail(), constraint);
	}

	abstract boolean isAllowedToSelectOneMoreItem(int selectedItemsLength);

	void handleError(@NonNull Throwable error) {
		// The error is always logged, but the view is only told when attached: its progress is
		// hidden and the localized message shown.
		Timber.e(error);
		if (isViewAttached()) {
			AttendeeListView view = getMvpView();
			view.hideLoadingProgress();
			view.showError(error.getLocalizedMessage());
		}
	}

}
