/*
 * Declares the screen operations a presenter drives while an event is being planned or attended.
 * These cover plain and blocking progress indicators, error and validation messages, and showing
 * the loaded event with its field values. They also cover offline and unsaved-changes dialogs,
 * success notices after reserving or changing a room, navigation to the detail screen, and
 * closing.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;
import java.util.UUID;

/**
 * Edit view for planning/attending an event
 */
interface EventEditView extends MvpView {

    void showLoadingProgress();

    void showBlockingLoadingProgress(@NonNull String message);

    void hideLoadingProgress();

    void hideBlockingLoadingProgress();

    void showLoadingError(@NonNull String error);

    void showMissingRequiredValuesError(@NonNull String error);

    /**
     * Receives the exact text and filter fields that lack values, whereas the overload above
     * receives only a ready-made message.
     */
    void showMissingRequiredValuesError(@NonNull List<FieldText> fieldTexts, @NonNull List<FieldFilter> fieldFilters);

    void showEvent(@NonNull Event event, @Nullable List<TextFieldValue> textFieldValues, @Nullable List<FilterValue> filterValues);

    void showNameValidateError(@Nullable String error);

    void showDateValidateError(@Nullable String error);

    void showTimeValidateError(@Nullable String error);

    void showError(@NonNull String error);

    void showOfflineDialog();

    /**
     * When user has unsaved changes and try to navigate to another fragment or close app etc...
     */
    void showUnsavedChangesDialog();

    /**
     * Unlike showOfflineDialog, this receives the id of the event whose room was being changed.
     */
    void showOfflineDialogWhenChangeRoom(@NonNull UUID eventId);

    void showChangeReservationRoomSuccess(@NonNull Event event);

    void showReservationSuccess(@NonNull Event event);

    void navigateToDetail(@NonNull Event event);

    void showTimeslotNotAvailableDialog();

    void close();
}
