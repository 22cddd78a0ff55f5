/*
 * Attaches the chat screen's views to the fields of a Chat instance and routes its two button
 * clicks to Chat methods. The constructor finds every required view under the source root and also
 * keeps the send and attach buttons in private fields. unbind nulls the Chat fields, then detaches
 * the click listeners through those private references, and may run only once.
 */
package com.lanvovia.anyevent.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class Chat_ViewBinding implements Unbinder {
  private Chat target;

  /**
   * Holds the send button view so unbind can still remove its listener after the Chat field is
   * cleared.
   */
  private View view2131296401;

  /**
   * Same role for the attach button.
   */
  private View view2131296379;

  @UiThread
  public Chat_ViewBinding(final Chat target, View source) {
    this.target = target;

    View view;
    target.mRvChatMessages = Utils.findRequiredViewAsType(source, R.id.rvChatMessages, "field 'mRvChatMessages'", RecyclerView.class);
    target.mFlBottomContainer = Utils.findRequiredViewAsType(source, R.id.flBottomContainer, "field 'mFlBottomContainer'", FrameLayout.class);
    target.mLlSendMessagePanel = Utils.findRequiredViewAsType(source, R.id.llSendMessagePanel, "field 'mLlSendMessagePanel'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", LinearLayout.class);
    target.mIvEmptyIcon = Utils.findRequiredViewAsType(source, R.id.ivEmptyIcon, "field 'mIvEmptyIcon'", ImageView.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'mEtMessage'", EditText.class);
    // The button is found first as a plain View so the listener can be set on it, then cast to
    // ImageButton for the field. The description names both the field and the method for the
    // failure message.
    view = Utils.findRequiredView(source, R.id.btnSendMessage, "field 'mBtnSend' and method 'sendMessage'");
    target.mBtnSend = Utils.castView(view, R.id.btnSendMessage, "field 'mBtnSend'", ImageButton.class);
    view2131296401 = view;
    // Repeat taps that arrive before the debouncing listener re-enables itself are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAttachFile, "field 'mBtnAttach' and method 'attachFile'");
    target.mBtnAttach = Utils.castView(view, R.id.btnAttachFile, "field 'mBtnAttach'", ImageButton.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.attachFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Chat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChatMessages = null;
    target.mFlBottomContainer = null;
    target.mLlSendMessagePanel = null;
    target.mEmptyView = null;
    target.mIvEmptyIcon = null;
    target.mEtMessage = null;
    target.mBtnSend = null;
    target.mBtnAttach = null;

    // Listeners are removed last, through the saved views, because the Chat fields holding the
    // same buttons were already nulled above.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
