/*
 * Binds DiscussionThreadListFragment's views by id and wires the add button to addDiscussion;
 * unbind undoes this once. The required-view lookups throw if the layout lacks an id, and the
 * button view is kept so its click listener can be removed later.
 */
package com.lanvovia.anyevent.ui.discussions.threads;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class DiscussionThreadListFragment_ViewBinding implements Unbinder {
  private DiscussionThreadListFragment target;

  private View fabAddDiscussionView;

  @UiThread
  public DiscussionThreadListFragment_ViewBinding(final DiscussionThreadListFragment target, View source) {
    this.target = target;

    target.mRvDiscussions = Utils.findRequiredViewAsType(source, R.id.rvDiscussions, "field 'mRvDiscussions'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fabAddDiscussion, "field 'mFabAddDiscussion' and method 'addDiscussion'");
    target.mFabAddDiscussion = Utils.castView(view, R.id.fabAddDiscussion, "field 'mFabAddDiscussion'", FloatingActionButton.class);
    fabAddDiscussionView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not start
    // the settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View aView) {
        target.addDiscussion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionThreadListFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mRvDiscussions = null;
    target.mEmptyView = null;
    target.mFabAddDiscussion = null;

    fabAddDiscussionView.setOnClickListener(null);
    fabAddDiscussionView = null;
  }
}
