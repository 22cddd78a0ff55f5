/*
 * Connects ChangePasswordFragment's five annotated view fields to views in its inflated layout and
 * later clears them. The constructor looks up each id under the source view, checks that it is
 * present and of the expected widget type, and stores it on the fragment. unbind nulls every field
 * exactly once and throws if called again, so views of a destroyed layout aren't kept.
 */
package com.lanvovia.anyevent.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.mEtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'mEtCurrentPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'mEtNewPassword'", EditText.class);
    target.mTilCurrentPassword = Utils.findRequiredViewAsType(source, R.id.tilCurrentPassword, "field 'mTilCurrentPassword'", TextInputLayout.class);
    target.mTilNewPassword = Utils.findRequiredViewAsType(source, R.id.tilNewPassword, "field 'mTilNewPassword'", TextInputLayout.class);
    target.mTvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'mTvInstructions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated call fails at the null check.
    this.target = null;

    target.mEtCurrentPassword = null;
    target.mEtNewPassword = null;
    target.mTilCurrentPassword = null;
    target.mTilNewPassword = null;
    target.mTvInstructions = null;
  }
}
