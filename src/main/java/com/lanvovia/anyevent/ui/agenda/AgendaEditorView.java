/*
 * Callbacks AddEventToAgendaPresenter uses on the editor screen: progress, the card list with a
 * scroll target, single-card refreshes, the reminder picker, errors, and closing with a success
 * flag.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.schedule.EventCardViewModel;

import java.util.List;
import java.util.UUID;

interface AgendaEditorView extends MvpView {

    /**
     * scrollToPosition is one before the adding card's index, or that index itself when it is 0 or
     * -1.
     */
    void showAgendaEvents(@NonNull List<EventCardViewModel> events, int scrollToPosition);

    void showLoadingProgress();

    void hideLoadingProgress();

    void showAddEventSettingValue(boolean addEventSettingValue);

    void update(@NonNull EventCardViewModel viewModel);

    void showReminderPicker(@NonNull UUID eventId, @Nullable Long reminder);

    void showError(@NonNull String error);

    /**
     * isSuccess is true after a successful join.
     */
    void close(boolean isSuccess);
}
