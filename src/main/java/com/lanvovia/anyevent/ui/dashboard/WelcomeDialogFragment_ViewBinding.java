/*
 * Finds the animation view and both text views of the welcome layout into the dialog's fields, and
 * nulls them on unbind.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.tipmedcom.cony.mobile.R;

public class WelcomeDialogFragment_ViewBinding implements Unbinder {
  private WelcomeDialogFragment target;

  @UiThread
  public WelcomeDialogFragment_ViewBinding(WelcomeDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.animation, "field 'mAnimationView'", LottieAnimationView.class);
    target.mTvWelcomeTitle = Utils.findRequiredViewAsType(source, R.id.tvWelcomeTitle, "field 'mTvWelcomeTitle'", TextView.class);
    target.mTvWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.tvWelcomeMessage, "field 'mTvWelcomeMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeDialogFragment target = this.target;
    // A second unbind throws because target is cleared first. Nulling the fields lets the dialog
    // drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimationView = null;
    target.mTvWelcomeTitle = null;
    target.mTvWelcomeMessage = null;
  }
}
