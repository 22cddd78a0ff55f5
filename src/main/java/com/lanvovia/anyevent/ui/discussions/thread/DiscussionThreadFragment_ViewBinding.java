/*
 * ButterKnife binding for DiscussionThreadFragment: the constructor finds the chat view and the
 * progress bar in the inflated layout and assigns them to the fragment, and unbind clears both
 * fields again.
 */
package com.lanvovia.anyevent.ui.discussions.thread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.chat.Chat;
import com.tipmedcom.cony.mobile.R;

public class DiscussionThreadFragment_ViewBinding implements Unbinder {
  private DiscussionThreadFragment target;

  @UiThread
  public DiscussionThreadFragment_ViewBinding(DiscussionThreadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.mDiscussionPostsView = Utils.findRequiredViewAsType(source, R.id.discussionPostsView, "field 'mDiscussionPostsView'", Chat.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionThreadFragment target = this.target;
    // A second unbind throws, because the first one nulls the target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscussionPostsView = null;
    target.mPbLoading = null;
  }
}
