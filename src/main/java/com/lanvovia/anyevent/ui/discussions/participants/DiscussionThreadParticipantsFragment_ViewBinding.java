/*
 * Binds the fragment's list field and empty-state view field to views found in the given layout,
 * and clears them again on unbind. Both views are looked up as required, so a layout that lacks
 * either id fails at binding time.
 */
package com.lanvovia.anyevent.ui.discussions.participants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class DiscussionThreadParticipantsFragment_ViewBinding implements Unbinder {
  private DiscussionThreadParticipantsFragment target;

  @UiThread
  public DiscussionThreadParticipantsFragment_ViewBinding(DiscussionThreadParticipantsFragment target,
      View source) {
    this.target = target;

    target.mRvParticipants = Utils.findRequiredViewAsType(source, R.id.rvParticipants, "field 'mRvParticipants'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionThreadParticipantsFragment target = this.target;
    // A binding can be undone only once, and a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvParticipants = null;
    target.mEmptyView = null;
  }
}
