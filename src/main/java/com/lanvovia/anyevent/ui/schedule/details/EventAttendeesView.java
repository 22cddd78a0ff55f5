/*
 * Callbacks the presenter makes on the attendee screen: progress on and off, the grouped attendee
 * map for display, and an error message. EventAttendeesFragment implements them.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.schedule.EventAttendeeViewModel;

import java.util.List;
import java.util.Map;

interface EventAttendeesView extends MvpView {

    void showEventAttendees(@NonNull Event event,
            @NonNull Map<EventAttendeeHeaderViewModel, List<EventAttendeeViewModel>> attendeesByStatus);

    void showLoadingProgress();

    void hideLoadingProgress();

    void showError(@NonNull String message);
}
