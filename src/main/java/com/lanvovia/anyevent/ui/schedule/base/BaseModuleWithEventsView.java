/*
 * Callbacks the presenter drives on its view: the date switcher, the filter button, the date and
 * reminder pickers, single-event refreshes, and the attend and leave dialogs and agenda-editor
 * navigation.
 */
package com.lanvovia.anyevent.ui.schedule.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.ui.schedule.EventFilters;

import java.util.Calendar;
import java.util.UUID;

public interface BaseModuleWithEventsView extends BaseEventsView {

    /**
     * Gets the label for the current date and whether each arrow may be used, as computed by
     * updateDateSwitcher.
     */
    void updateDateSwitcher(@NonNull String dateFormatted, boolean previousEnabled, boolean nextEnabled);

    void showDateSwitcher();

    void hideDateSwitcher();

    void showFilterButton();

    void showCalendar(@NonNull Calendar current, @NonNull Calendar[] availableDates);

    void showReminderPicker(@NonNull UUID eventId, @Nullable Long reminder);

    void updateEvents(@NonNull EventFilters eventFilters);

    void navigateToAgendaEditor(@NonNull UUID eventId);

    void showAttendingToLockEventDialog(@NonNull Event event);

    void showUnattendDialog(@NonNull UUID eventId);
}
