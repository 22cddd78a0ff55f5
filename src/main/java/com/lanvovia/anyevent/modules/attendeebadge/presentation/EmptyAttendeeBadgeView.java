/*
 * Implements every view callback as a no-op; the presenter is constructed with one, so calls made
 * while it holds this view have no effect.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation;

import android.support.annotation.NonNull;

public class EmptyAttendeeBadgeView implements AttendeeBadgeView {

    @Override
    public void showAttendeeBadge(@NonNull AttendeeBadge attendeeBadge) {

    }

    @Override
    public void close() {

    }

    @Override
    public void showLoadingProgress() {

    }

    @Override
    public void hideLoadingProgress() {

    }

    @Override
    public void showError(@NonNull String errorMessage) {

    }
}
