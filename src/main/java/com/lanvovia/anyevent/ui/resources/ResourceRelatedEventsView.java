/*
 * Operations the presenter calls on its screen: showing the file row, the related events list and
 * errors, opening event details and the feedback dialog; showResourceActions comes from the parent
 * interface.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.attendees.ModuleEventViewModel;

import java.util.List;

interface ResourceRelatedEventsView extends ResourceActionsSupportView {
    void showResourceFile(@NonNull FileViewModel fileViewModel);

    void showRelatedEvents(@NonNull List<ModuleEventViewModel> relatedEvents);

    /**
     * The error may be null, as when a throwable has no message.
     */
    void showDataLoadingError(@Nullable String error);

    void navigateToEventDetails(@NonNull ModuleEventViewModel event);

    void showFeedbackDialog(long fileId);
}
