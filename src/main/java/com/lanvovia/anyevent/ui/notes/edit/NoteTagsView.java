/*
 * Callbacks the tag presenter uses to hand the dialog either the sorted tag rows or an error
 * message.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface NoteTagsView extends MvpView {

    void showTags(@NonNull List<NoteTagViewModel> tags);

    void showError(@NonNull String error);
}
