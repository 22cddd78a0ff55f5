/*
 * Connects a NotesFragment to the views of its inflated layout, and later disconnects them. The
 * constructor looks up seven views by id and stores them in the fragment's fields. unbind sets the
 * same fields back to null so the fragment stops holding the view tree, and it may run only once
 * per binding.
 */
package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class NotesFragment_ViewBinding implements Unbinder {
  private NotesFragment target;

  @UiThread
  public NotesFragment_ViewBinding(NotesFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view has another type, and the
    // error message names the quoted field.
    target.mSprNotesGroupFilters = Utils.findRequiredViewAsType(source, R.id.sprNotesGroupFilters, "field 'mSprNotesGroupFilters'", Spinner.class);
    target.mSprNotesFilters = Utils.findRequiredViewAsType(source, R.id.sprNotesFilters, "field 'mSprNotesFilters'", Spinner.class);
    target.mRvNotes = Utils.findRequiredViewAsType(source, R.id.rvNotes, "field 'mRvNotes'", RecyclerView.class);
    // The empty-state container uses the platform id android.R.id.empty, not an id from the app's
    // R class.
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSprNotesGroupFilters = null;
    target.mSprNotesFilters = null;
    target.mRvNotes = null;
    target.mEmptyView = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mPbLoading = null;
  }
}
