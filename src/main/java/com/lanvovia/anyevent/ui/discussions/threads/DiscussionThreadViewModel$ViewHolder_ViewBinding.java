/*
 * Connects the six view fields of a DiscussionThreadViewModel.ViewHolder to views found by id in a
 * row, and later clears them. The constructor looks up each view and casts it to the widget type
 * the field expects. unbind nulls its own target reference first and then every field of the
 * holder, so the holder stops holding those views.
 */
package com.lanvovia.anyevent.ui.discussions.threads;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class DiscussionThreadViewModel$ViewHolder_ViewBinding implements Unbinder {
  private DiscussionThreadViewModel.ViewHolder target;

  @UiThread
  public DiscussionThreadViewModel$ViewHolder_ViewBinding(DiscussionThreadViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class stops binding with an
    // exception that names the field.
    target.mDiscussionThreadItem = Utils.findRequiredViewAsType(source, R.id.discussionTopicItem, "field 'mDiscussionThreadItem'", LinearLayout.class);
    target.mIvDiscussionModuleIcon = Utils.findRequiredViewAsType(source, R.id.ivDiscussionModuleIcon, "field 'mIvDiscussionModuleIcon'", ImageView.class);
    target.mIvNotificationIcon = Utils.findRequiredViewAsType(source, R.id.ivNotificationIcon, "field 'mIvNotificationIcon'", ImageView.class);
    target.mTvDiscussionThreadTitle = Utils.findRequiredViewAsType(source, R.id.tvThreadTitle, "field 'mTvDiscussionThreadTitle'", TextView.class);
    target.mTvLastMessage = Utils.findRequiredViewAsType(source, R.id.tvLastMessage, "field 'mTvLastMessage'", TextView.class);
    target.mTvMessageDate = Utils.findRequiredViewAsType(source, R.id.tvLastMessageDate, "field 'mTvMessageDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionThreadViewModel.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscussionThreadItem = null;
    target.mIvDiscussionModuleIcon = null;
    target.mIvNotificationIcon = null;
    target.mTvDiscussionThreadTitle = null;
    target.mTvLastMessage = null;
    target.mTvMessageDate = null;
  }
}
