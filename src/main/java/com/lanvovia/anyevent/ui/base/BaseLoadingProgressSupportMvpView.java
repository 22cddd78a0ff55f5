/*
 * MVP view contract for screens that show and hide a loading indicator and display an error
 * message.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.NonNull;

public interface BaseLoadingProgressSupportMvpView extends MvpView {
    void showLoadingProgress();

    void hideLoadingProgress();

    void showError(@NonNull String errorMsg);
}
