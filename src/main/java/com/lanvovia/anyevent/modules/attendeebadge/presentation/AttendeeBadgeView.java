/*
 * Callbacks the presenter drives: progress and error display from the base view-state interfaces,
 * plus showing a badge and closing the screen.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.base.presentation.BaseViewState;
import com.lanvovia.anyevent.ui.base.MvpView;

public interface AttendeeBadgeView extends BaseViewState.ProgressSupport, BaseViewState.ErrorsSupport, MvpView {

    void showAttendeeBadge(@NonNull AttendeeBadge attendeeBadge);

    void close();
}
