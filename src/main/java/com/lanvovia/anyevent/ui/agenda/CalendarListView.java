/*
 * Contract the calendar list presenter calls: show the loaded calendar rows, or show an error
 * message.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface CalendarListView extends MvpView {
    void showCalendars(@NonNull List<CalendarViewModel> calendars);

    void showError(@NonNull String message);
}
