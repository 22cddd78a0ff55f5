/*
 * Groups view capabilities, loading progress and error messages, that view interfaces can take on
 * separately.
 */
package com.lanvovia.anyevent.modules.base.presentation;

import android.support.annotation.NonNull;

public interface BaseViewState {

    interface ProgressSupport {
        void showLoadingProgress();

        void hideLoadingProgress();
    }

    interface ErrorsSupport {
        void showError(@NonNull String message);
    }
}
