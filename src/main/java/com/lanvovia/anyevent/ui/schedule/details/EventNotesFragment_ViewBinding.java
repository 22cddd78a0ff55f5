/*
 * Binds the fragment's RecyclerView field to the rvNotes view of the given layout and nulls it
 * again on unbind. The lookup is required, so a layout without rvNotes throws. A second unbind
 * throws IllegalStateException because the target has already been cleared.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventNotesFragment_ViewBinding implements Unbinder {
  private EventNotesFragment target;

  @UiThread
  public EventNotesFragment_ViewBinding(EventNotesFragment target, View source) {
    this.target = target;

    target.mRvNotes = Utils.findRequiredViewAsType(source, R.id.rvNotes, "field 'mRvNotes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventNotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNotes = null;
  }
}
