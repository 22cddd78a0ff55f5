/*
 * Declares the three callbacks EventNotesPresenter uses to show the sorted note rows, open a
 * single note, or report a load error with its message.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.notes.NoteViewModel;

import java.util.List;

interface EventNotesView extends MvpView {

    void showNotes(@NonNull List<NoteViewModel> noteViewModels);

    void navigateToNote(@NonNull Note note);

    void showError(@NonNull String message);
}
