/*
 * Contract for views that can show an error text, which may be null.
 */
package com.lanvovia.anyevent.ui.views;

import android.support.annotation.Nullable;

public interface ErrorView {

    void setError(@Nullable CharSequence errorText);
}
