package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

/**
 * Binds the create-note button mFab from the activity layout and clears it on unbind.
 */
public class NotesActivity_ViewBinding implements Unbinder {
  private NotesActivity target;

  @UiThread
  public NotesActivity_ViewBinding(NotesActivity target, View source) {
    this.target = target;

    // Throws if fab is missing or is not a FloatingActionButton.
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesActivity target = this.target;
    // A second unbind throws; clearing the field drops the view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFab = null;
  }
}
