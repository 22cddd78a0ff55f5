/*
 * Callbacks the note detail presenter uses to drive its screen, on top of BaseNoteView: showing a
 * status, confirming a report, ending attachment loading, and opening a copy's editor or an event.
 */
package com.lanvovia.anyevent.ui.notes.details;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.ui.notes.BaseNoteView;

interface NoteDetailView extends BaseNoteView {

    void showNoteStatus(@NonNull NoteStatus status);

    void showReportSuccessMessage();

    void onFinishLoadAttachments();

    void navigateToEditCopy(@NonNull Note copiedNote);

    void navigateToEventDetails(@NonNull Event event);
}
