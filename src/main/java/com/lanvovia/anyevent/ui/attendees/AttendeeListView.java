package com.lanvovia.anyevent.ui.attendees;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

/**
 * Declares what the attendee list presenter calls on its screen: switching between browse and
 * search adapters, showing grouped or flat attendee lists and their empty states, progress and
 * error messages, filling or hiding the group-by filter drawer, driving the alphabet index panel,
 * and opening an attendee's details by id.
 */
interface AttendeeListView extends MvpView {
    void switchAdapter(boolean isSearchMode);

    void showAttendees(@NonNull List<AttendeeViewModel> list);

    void showAttendeesGroups(@NonNull List<AttendeesExpandableHeaderViewModel> list);

    void showAttendeesEmpty();

    void showLoadingProgress();

    void hideLoadingProgress();

    void showError(@NonNull String text);

    void createFilterDrawer();

    void showFilters(@NonNull List<FieldFilter> list, @NonNull FieldFilter selectedFilter);

    void hideFilters();

    void navigateToDetails(long attendeeId);

    void showFoundAttendees(@NonNull List<AttendeeViewModel> result);

    void showFoundHeaderAttendees(@NonNull List<AttendeesExpandableHeaderViewModel> result);

    void showEmptyFoundAttendees();

    void hideAlphabetPanel();

    void showAlphabetPanel(@NonNull List<AlphabetViewModel> list);

    /**
     * Receives AttendeeViewModel's alphabet position, which is -1 for rows whose last name falls
     * outside the index.
     */
    void selectAlphabetPanel(int alphabetPosition);
}
