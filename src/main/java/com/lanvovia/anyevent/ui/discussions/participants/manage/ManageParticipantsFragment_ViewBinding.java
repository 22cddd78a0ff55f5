/*
 * ButterKnife binder for ManageParticipantsFragment. The constructor finds the list, progress bar
 * and search view in the given root view and assigns them to the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ManageParticipantsFragment_ViewBinding implements Unbinder {
  private ManageParticipantsFragment target;

  @UiThread
  public ManageParticipantsFragment_ViewBinding(ManageParticipantsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type.
    target.mRvParticipants = Utils.findRequiredViewAsType(source, R.id.rvParticipants, "field 'mRvParticipants'", RecyclerView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageParticipantsFragment target = this.target;
    // Calling unbind a second time is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvParticipants = null;
    target.mPbLoading = null;
    target.mSearchView = null;
  }
}
