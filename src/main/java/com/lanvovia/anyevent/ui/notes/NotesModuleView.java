/*
 * Callbacks that NotesModulePresenter uses to show a loaded module and to show or hide the
 * create-note button.
 */
package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.ui.base.MvpView;

interface NotesModuleView extends MvpView {

    void showNotesModule(@NonNull NotesModule notesModule);

    void hideCreateNoteButton();

    void showCreateNoteButton();
}
