/*
 * Callbacks that the edit-profile presenter drives: progress, the loaded user and attendee form,
 * per-field validation messages, missing required values, errors, and the end states of closing,
 * returning to splash or confirming deletion.
 */
package com.lanvovia.anyevent.ui.profile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface EditProfileView extends MvpView {
    /**
     * The presenter passes an empty message while loading and a string resource for save, delete
     * and logout.
     */
    void showProgress(@NonNull String message);

    void hideProgress();

    /**
     * Open user related part of the profile
     */
    void showUserInfo(@NonNull User user);

    /**
     * Send user back to splash activity
     */
    void navigateToSplash();

    void close();

    void showError(@NonNull String error);

    /**
     * Used for failures of both loading and saving; delete and logout failures use showError.
     */
    void showLoadingError(@NonNull String error);

    void showDeleteAccountSuccessDialog();

    /**
     * @param error If empty - no error
     */
    void showFirstNameValidationError(@NonNull String error);

    /**
     * @param error If empty - no error
     */
    void showLastNameValidationError(@NonNull String error);

    /**
     * @param error If empty - no error
     */
    void showEmailValidationError(@NonNull String error);

    void enableInputValidation();

    /**
     * All four arguments are null when the user has no current attendee.
     */
    void showProfile(@Nullable AttendeeProfile profile,
                     @Nullable FieldsSchema schema, @Nullable List<TextFieldValue> textFields,
                     @Nullable List<FilterValue> filterValues);

    /**
     * Called only when a required-value check fails, with the text fields and filters that lack
     * values.
     */
    void showMissingRequiredValuesError(@NonNull List<FieldText> missingTextFields, @NonNull List<FieldFilter> missingFilters);
}
