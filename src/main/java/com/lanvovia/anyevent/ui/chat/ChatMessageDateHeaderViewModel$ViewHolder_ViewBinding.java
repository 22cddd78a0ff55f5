/*
 * Wires the date header row's views into its ViewHolder and clears them again. The constructor
 * looks up each view by id under the given root and assigns it to the holder's field, and unbind
 * nulls those fields and can run only once per binding.
 */
package com.lanvovia.anyevent.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ChatMessageDateHeaderViewModel$ViewHolder_ViewBinding implements Unbinder {
  private ChatMessageDateHeaderViewModel.ViewHolder target;

  @UiThread
  public ChatMessageDateHeaderViewModel$ViewHolder_ViewBinding(ChatMessageDateHeaderViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description goes into the error raised when the layout lacks this id or the
    // view has another type.
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.llHeaderContainer, "field 'mHeaderContainer'", LinearLayout.class);
    target.mTvDateHeader = Utils.findRequiredViewAsType(source, R.id.tvDateHeader, "field 'mTvDateHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageDateHeaderViewModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderContainer = null;
    target.mTvDateHeader = null;
  }
}
