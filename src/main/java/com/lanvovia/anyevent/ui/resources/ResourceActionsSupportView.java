/*
 * View contract for presenting the action choices available for one resource file.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

interface ResourceActionsSupportView extends MvpView {
    void showResourceActions(@NonNull FileViewModel resourceFile);
}
