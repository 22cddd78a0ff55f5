/*
 * Contract the attendee profile presenter drives: show the profile data, show or hide the linked
 * events list, and show errors.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

/**
 * View for Mvp.
 */
interface AttendeeProfileView extends MvpView {

    /**
     * The two value lists are nullable, so implementations must handle their absence.
     */
    void showProfileInfo(@NonNull Attendee attendee, boolean emailVisible, @NonNull FieldsSchema schema,
                         @Nullable List<TextFieldValue> textValues, @Nullable List<FilterValue> filterValues);

    /**
     * Called when there are no linked events to show.
     */
    void hideAttendeeEvents();

    void showAttendeeEvents(@NonNull List<ModuleEventViewModel> eventViewModels);

    /**
     * Receives the throwable's localized message.
     */
    void showError(@NonNull String error);

}
