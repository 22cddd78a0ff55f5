/*
 * Screen contract that NotesPresenter drives: loading progress, an empty state given as a string
 * resource, filter spinner positions, grouped note lists, error text and navigation to a tapped
 * note.
 */
package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface NotesView extends MvpView {

    void showLoadingProgress();

    void hideLoadingProgress();

    void showNotesEmpty(@StringRes int message);

    void showNoteGroupFilters(int position);

    /**
     * The presenter has already reset position to 0 when the flag for that filter is false.
     */
    void showNoteFilters(int position, boolean hasCreatorNotes, boolean hasPublishedNotes);

    void showNotes(@NonNull List<NoteExpandableHeaderViewModel> items);

    void showError(@NonNull String message);

    void navigateToNote(@NonNull Note note);
}
