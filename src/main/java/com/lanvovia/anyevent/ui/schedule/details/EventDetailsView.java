/*
 * Defines the calls an event-details presenter makes on its screen. They render the parent event,
 * sub-events, owners, detail fields and grouped list items, report errors, and ask for navigation,
 * confirmation dialogs and a reminder picker. It extends MvpView, so a presenter reaches it
 * through its attach/detach mechanism, and the interface itself fixes no order of calls. The
 * nullability annotations mark which arguments an implementation must be ready to receive as null.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.schedule.EventViewModel;

import java.util.List;
import java.util.Map;
import java.util.UUID;

interface EventDetailsView extends MvpView {

    void showParentEvent(@NonNull EventSectionViewModel section, @NonNull EventViewModel event);

    void showSubEvents(@NonNull EventSectionViewModel section, @NonNull List<EventViewModel> events);

    void showOwners(@NonNull EventSectionViewModel section, @NonNull List<AttendeeViewModel> attendees);

    /**
     * All three arguments are nullable, so an implementation has to cope with a missing event,
     * missing text fields or missing filter values on its own.
     */
    void showEventDetails(@Nullable Event event, @Nullable List<TextFieldValue> sectionAttribute, @Nullable List<FilterValue> filterValues);

    /**
     * Each key is a section, and its value holds the list items shown under that section.
     */
    void showListItems(@NonNull Map<EventSectionViewModel, List<EventListItemViewModel>> items);

    void showError(@NonNull String message);

    void navigateToEventDetails(@NonNull EventViewModel event);

    void navigateToAttendee(@NonNull AttendeeViewModel user);

    void navigateToItemDetails(@NonNull EventListItemViewModel item);

    void navigateToListItemsEditor(@NonNull EventSectionViewModel section);

    void navigateToOwnersEditor(@NonNull EventSectionViewModel section);

    void navigateToAgendaEditor(@NonNull UUID eventId);

    void showAttendingToLockEventDialog(@NonNull Event event);

    void showUnattendDialog(@NonNull UUID eventId);

    /**
     * The reminder value is nullable, so implementations must open the picker even when no
     * reminder value is passed.
     */
    void showReminderPicker(@NonNull UUID eventId, @Nullable Long reminder);

    void showReminder();

    void notifyAttendingStatusChanged();

    void close();
}
