/*
 * Binds the two views of NoteEventsDialogFragment from the source view into the fragment's fields,
 * and clears them again on unbind. The constructor looks each view up once and fails if it is
 * missing or of another type, and unbind nulls both fields so the fragment no longer holds the
 * views after teardown.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class NoteEventsDialogFragment_ViewBinding implements Unbinder {
  private NoteEventsDialogFragment target;

  @UiThread
  public NoteEventsDialogFragment_ViewBinding(NoteEventsDialogFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mRvNoteEvents = Utils.findRequiredViewAsType(source, R.id.rvNoteEvents, "field 'mRvNoteEvents'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteEventsDialogFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mRvNoteEvents = null;
  }
}
