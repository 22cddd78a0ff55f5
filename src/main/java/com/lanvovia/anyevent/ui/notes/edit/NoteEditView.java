/*
 * Screen actions the edit presenter calls in addition to BaseNoteView: showing a message, four
 * kinds of navigation after a save, the unsaved-changes dialog, and inserting a note template.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.ui.notes.BaseNoteView;

interface NoteEditView extends BaseNoteView {

    void showMessage(@NonNull String message);

    void navigateToDetail(@NonNull Note note);

    void navigateToDetailAndShareEmail(@NonNull Note note);

    void navigateToDetailAndSendToAdmin(@NonNull Note note);

    void navigateToDetailAndPublish(@NonNull Note note);

    void showUnsavedChangesDialog();

    void addTemplate(@NonNull String noteTemplate);
}
