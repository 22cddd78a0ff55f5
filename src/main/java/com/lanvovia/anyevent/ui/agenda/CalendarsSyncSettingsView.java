/*
 * Lists the display calls a presenter makes for the calendar sync settings screen: a list or an
 * empty state for import, a single calendar or an empty state for export, and an error message.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

public interface CalendarsSyncSettingsView extends MvpView {

    void showImportCalendars(@NonNull List<CalendarViewModel> viewModels);

    void showImportCalendarsEmpty();

    void showExportCalendar(@NonNull CalendarViewModel viewModel);

    void showExportCalendarEmpty();

    void showError(@NonNull String message);
}
