/*
 * Contract for the single-event screen. Through it the presenter toggles a plain and a blocking
 * loading indicator, the blocking one with a message, and shows the event or errors. It also
 * closes the screen, shows or hides the request count, reports a room change, hands over an email
 * intent and shows offline dialogs.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.UUID;

interface EventView extends MvpView {

    void showLoadingProgress();

    void hideLoadingProgress();

    void showBlockingLoadingProgress(@NonNull String message);

    void hideBlockingLoadingProgress();

    void showEvent(@NonNull Event e);

    void showTimeslotNotAvailableDialog();

    void showLoadingError(@NonNull String errVal);

    void close();

    void showRequestsNotification(int count);

    void hideRequestsNotification();

    void navigateToEmailApp(@NonNull Intent intent);

    void showError(@NonNull String errVal);

    void showChangeReservationRoomSuccess(@NonNull Event event);

    void showOfflineDialogWhenCancelReservation();

    /**
     * Receives the id of the room change request that is still pending.
     */
    void showOfflineDialogWhenChangeRoom(@NonNull UUID pendingChangeRequestId);
}
