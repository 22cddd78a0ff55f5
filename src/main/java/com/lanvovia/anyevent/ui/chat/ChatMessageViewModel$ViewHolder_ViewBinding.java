/*
 * Connects the four views of a chat message row to the message ViewHolder: sender avatar, sender
 * name, time and body container. unbind releases them again. Each lookup fails with the quoted
 * field description if the inflated row lacks the id or the view has a different type.
 */
package com.lanvovia.anyevent.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ChatMessageViewModel$ViewHolder_ViewBinding implements Unbinder {
  private ChatMessageViewModel.ViewHolder target;

  @UiThread
  public ChatMessageViewModel$ViewHolder_ViewBinding(ChatMessageViewModel.ViewHolder target, View source) {
    this.target = target;

    target.mIvSenderAvatar = Utils.findRequiredViewAsType(source, R.id.ivSenderAvatar, "field 'mIvSenderAvatar'", ImageView.class);
    target.mTvSenderName = Utils.findRequiredViewAsType(source, R.id.tvSenderName, "field 'mTvSenderName'", TextView.class);
    target.mTvMessageDate = Utils.findRequiredViewAsType(source, R.id.tvMessageDate, "field 'mTvMessageDate'", TextView.class);
    // Both the incoming and outgoing layouts are bound through this class, so each must define
    // flMessageContainer.
    target.mFlMessageContainer = Utils.findRequiredViewAsType(source, R.id.flMessageContainer, "field 'mFlMessageContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageViewModel.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSenderAvatar = null;
    target.mTvSenderName = null;
    target.mTvMessageDate = null;
    target.mFlMessageContainer = null;
  }
}
