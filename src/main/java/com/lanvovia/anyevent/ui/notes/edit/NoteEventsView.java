/*
 * Contract the note-events presenter calls on the main thread: either a list of event cards to
 * display or an error message.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.schedule.EventCardViewModel;

import java.util.List;

interface NoteEventsView extends MvpView {

    void showEvents(@NonNull List<EventCardViewModel> events);

    void showError(@NonNull String error);
}
