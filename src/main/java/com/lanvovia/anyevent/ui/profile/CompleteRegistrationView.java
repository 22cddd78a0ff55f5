/*
 * Operations the complete-registration presenter calls on its screen: render the field editors,
 * toggle loading progress, show general or missing-required-field errors, and navigate to the
 * dashboard or the conference carousel.
 */
package com.lanvovia.anyevent.ui.profile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

public interface CompleteRegistrationView extends MvpView {
    /**
     * Either value list may be null, and showSkip decides whether the skip menu action is shown.
     */
    void showProfile(@NonNull FieldsSchema schema,
                     @Nullable List<TextFieldValue> textValues,
                     @Nullable List<FilterValue> filterValues, boolean showSkip);

    void navigateToDashboard();

    void navigateToConferencesCarousel();

    void showLoadingProgress();

    void hideLoadingProgress();

    void showError(@NonNull String message);

    void showMissingRequiredValuesError(@NonNull List<FieldText> textFields,
                                        @NonNull List<FieldFilter> filterFields);
}
