/*
 * Wires the views of an inflated auth layout into AuthFragment's fields and sends clicks on six of
 * those views to the fragment's handler methods. The constructor looks up every view in `source`
 * and assigns it to the target. For clickable views it also keeps the view in one of the private
 * fields below and attaches a listener that calls the matching `on...Clicked` method. `unbind`
 * reverses all of this and may run only once per binding; a second call throws.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep this object and call `unbind` when
 * its views go away.
 */
public class AuthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; `unbind` nulls it, and that null is how a repeated `unbind` is
   * detected.
   */
  private AuthFragment target;

  /**
   * This field and the five after it each hold one clickable view, set in the constructor, so that
   * `unbind` can remove that view's click listener later; this one holds btnContinue.
   */
  private View view2131296381;

  private View view2131297181;

  private View view2131296389;

  private View view2131296398;

  private View view2131297147;

  private View view2131297104;

  @UiThread
  public AuthFragment_ViewBinding(final AuthFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails with an exception whose message includes the quoted field
    // description if the id is missing from `source`, so every view bound here must exist in the
    // layout.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mLlLoginSaml = Utils.findRequiredViewAsType(source, R.id.llLoginSaml, "field 'mLlLoginSaml'", LinearLayout.class);
    target.mLlLogo = Utils.findRequiredViewAsType(source, R.id.llLogo, "field 'mLlLogo'", LinearLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'mTilEmail'", TextInputLayout.class);
    target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'mTilPassword'", TextInputLayout.class);
    target.mIvPoweredBy = Utils.findRequiredViewAsType(source, R.id.ivPoweredBy, "field 'mIvPoweredBy'", ImageView.class);
    // The lookup and the cast are split so that the same View instance can be stored in the
    // fragment field, kept for `unbind` and given a listener.
    view = Utils.findRequiredView(source, R.id.tvLoginSaml, "field 'mTvLoginSaml' and method 'onSamlClicked'");
    target.mTvLoginSaml = Utils.castView(view, R.id.tvLoginSaml, "field 'mTvLoginSaml'", TextView.class);
    view2131297104 = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending on the main thread, so a quick double tap calls `onSamlClicked` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSamlClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onLoginClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'mBtnContinue' and method 'onContinueClicked'");
    target.mBtnContinue = Utils.castView(view, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResetPassword, "field 'mTvResetPassword' and method 'onResetPasswordClicked'");
    target.mTvResetPassword = Utils.castView(view, R.id.tvResetPassword, "field 'mTvResetPassword'", TextView.class);
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vEmailFrame, "field 'mViewEmailFrame' and method 'onEmailClicked'");
    // The email frame is bound as a plain View, so no cast is needed before storing it.
    target.mViewEmailFrame = view;
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    target.mTilFirstName = Utils.findRequiredViewAsType(source, R.id.tilFirstName, "field 'mTilFirstName'", TextInputLayout.class);
    target.mEtFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'mEtFirstName'", EditText.class);
    target.mTilLastName = Utils.findRequiredViewAsType(source, R.id.tilLastName, "field 'mTilLastName'", TextInputLayout.class);
    target.mEtLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'mEtLastName'", EditText.class);
    target.mCbAcceptPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.cbAcceptPrivacyPolicy, "field 'mCbAcceptPrivacyPolicy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'mBtnRegister' and method 'onRegisterClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btnRegister, "field 'mBtnRegister'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call finds null and throws instead of clearing twice.
    AuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the fragment from holding views after they are destroyed.
    target.mRootLayout = null;
    target.mLlLoginSaml = null;
    target.mLlLogo = null;
    target.mIvLogo = null;
    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mTilEmail = null;
    target.mTilPassword = null;
    target.mIvPoweredBy = null;
    target.mTvLoginSaml = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mBtnLogin = null;
    target.mBtnContinue = null;
    target.mTvResetPassword = null;
    target.mViewEmailFrame = null;
    target.mTilFirstName = null;
    target.mEtFirstName = null;
    target.mTilLastName = null;
    target.mEtLastName = null;
    target.mCbAcceptPrivacyPolicy = null;
    target.mBtnRegister = null;

    // Each listener is an anonymous class that captures `target`, so it is detached here to drop
    // that reference along with the stored view.
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
  }
}
