/*
 * Binds EditProfileFragment's views for Butter Knife. The constructor looks up each bound id in
 * the given layout, casts it to the declared type, and wires the three click targets to the
 * fragment's handlers through DebouncingOnClickListener. unbind nulls the target, the view fields
 * and the listeners, and a second call throws IllegalStateException.
 */
package com.lanvovia.anyevent.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View view2131297048;

  private View view2131296518;

  private View view2131296383;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type, and the description string names the field in that error.
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'mEtFirstName'", EditText.class);
    target.mEtLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'mEtLastName'", EditText.class);
    target.mTilFirstName = Utils.findRequiredViewAsType(source, R.id.tilFirstName, "field 'mTilFirstName'", TextInputLayout.class);
    target.mTilLastName = Utils.findRequiredViewAsType(source, R.id.tilLastName, "field 'mTilLastName'", TextInputLayout.class);
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'mTilEmail'", TextInputLayout.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'mIvUser'", ImageView.class);
    target.mLlFieldsContainer = Utils.findRequiredViewAsType(source, R.id.llFieldsContainer, "field 'mLlFieldsContainer'", LinearLayout.class);
    // tvChangePassword is both a bound field and a click target, so it is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "field 'mTvChangePassword' and method 'navigateToChangePasswordActivity'");
    target.mTvChangePassword = Utils.castView(view, R.id.tvChangePassword, "field 'mTvChangePassword'", TextView.class);
    view2131297048 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToChangePasswordActivity();
      }
    });
    // fabEditImage and btnDeleteAccount are only click targets, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.fabEditImage, "method 'showImageActionsDialog'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImageActionsDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteAccount, "method 'showDeleteAccountDialog'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteAccountDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mEtFirstName = null;
    target.mEtLastName = null;
    target.mTilFirstName = null;
    target.mTilLastName = null;
    target.mTilEmail = null;
    target.mIvUser = null;
    target.mLlFieldsContainer = null;
    target.mTvChangePassword = null;

    // Each listener refers to the fragment through target, so removing it drops that reference
    // from the view.
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
