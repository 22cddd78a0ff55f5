/*
 * Wires the notification dialog's views with ButterKnife. The constructor looks up the title and
 * message text views and the submit button in the given root view and routes button clicks to
 * close(); unbind() then clears those references and the click listener.
 */
package com.lanvovia.anyevent.modules.notificationdialog.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.views.CustomTextView;
import com.tipmedcom.cony.mobile.R;

public class NotificationDialogActivity_ViewBinding implements Unbinder {
  private NotificationDialogActivity target;

  /**
   * Kept so that unbind() can detach the click listener from the submit button.
   */
  private View view7f090092;

  @UiThread
  public NotificationDialogActivity_ViewBinding(final NotificationDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", CustomTextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'close'");
    view7f090092 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call close()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialogActivity target = this.target;
    // The target is nulled on the first unbind(), so a second call throws here instead of clearing
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;

    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
