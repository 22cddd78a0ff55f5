/*
 * Runs a sign-in / sign-up form as a passive view for the presenter. Each AuthView method only
 * changes visibility, enabled state, title, focus, errors, dialogs or navigation, and the
 * presenter decides when to call them. Text fields and the privacy checkbox are wired to the
 * presenter through RxJava subscriptions, and the validation message each field callback returns
 * is shown as that field's error. onActivityCreated runs in a fixed order: inject, set up views
 * (which already calls the presenter), pass SAML settings, attach the view, then set the state.
 * Field text, the checkbox and the state type survive recreation through the saved-instance
 * Bundle, and onDestroyView undoes the attach and the subscriptions.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.modules.auth.presentation.states.AuthBaseState;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthState;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.lanvovia.anyevent.ui.profile.ChangePasswordActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class AuthFragment extends BaseFragment implements AuthActivity.BackPressedListener, AuthView {
    /**
     * Argument keys written by newInstance and read back once in onActivityCreated.
     */
    private static final String ARG_SAML_URL = "ARG_SAML_URL";
    private static final String ARG_SAML_ENABLE = "ARG_SAML_ENABLE";
    private static final String ARG_SAML_AUTH_LABEL = "ARG_SAML_AUTH_LABEL";

    /**
     * Saved-instance keys: onSaveInstanceState writes them, onActivityCreated reads the state
     * type, and initViews reads the field values.
     */
    private static final String KEY_AUTH_STATE_TYPE = "KEY_AUTH_STATE_TYPE";
    private static final String KEY_AUTH_EMAIL = "KEY_AUTH_EMAIL";
    private static final String KEY_AUTH_PASSWORD = "KEY_AUTH_PASSWORD";
    private static final String KEY_AUTH_FIRST_NAME = "KEY_AUTH_FIRST_NAME";
    private static final String KEY_AUTH_LAST_NAME = "KEY_AUTH_LAST_NAME";
    private static final String KEY_AUTH_PRIVACY_POLICY_STATUS = "KEY_AUTH_PRIVACY_POLICY_STATUS";


    @BindView(R.id.rootLayout)
    CoordinatorLayout mRootLayout;

    @BindView(R.id.appbarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.llLogo)
    LinearLayout mLlLogo;

    @BindView(R.id.ivLogo)
    ImageView mIvLogo;

    @BindView(R.id.ivPoweredBy)
    ImageView mIvPoweredBy;

    @BindView(R.id.tilEmail)
    TextInputLayout mTilEmail;

    @BindView(R.id.tilPassword)
    TextInputLayout mTilPassword;

    @BindView(R.id.etEmail)
    EditText mEtEmail;

    @BindView(R.id.etPassword)
    EditText mEtPassword;

    /**
     * Shown by setEmailEnabled(false) and hidden by setEmailEnabled(true); its clicks go to the
     * presenter through onEmailClicked.
     */
    @BindView(R.id.vEmailFrame)
    View mViewEmailFrame;

    @BindView(R.id.tilFirstName)
    TextInputLayout mTilFirstName;

    @BindView(R.id.tilLastName)
    TextInputLayout mTilLastName;

    @BindView(R.id.etFirstName)
    EditText mEtFirstName;

    @BindView(R.id.etLastName)
    EditText mEtLastName;

    @BindView(R.id.cbAcceptPrivacyPolicy)
    CheckBox mCbAcceptPrivacyPolicy;

    @BindView(R.id.btnContinue)
    Button mBtnContinue;

    @BindView(R.id.btnLogin)
    Button mBtnLogin;

    @BindView(R.id.btnRegister)
    Button mBtnRegister;

    @BindView(R.id.llLoginSaml)
    LinearLayout mLlLoginSaml;

    @BindView(R.id.tvLoginSaml)
    TextView mTvLoginSaml;

    @BindView(R.id.tvResetPassword)
    TextView mTvResetPassword;

    /**
     * Set during injection in onActivityCreated; it is null before that, so no presenter call may
     * run earlier.
     */
    @Inject AuthPresenter mPresenter;

    /**
     * Current text-change subscription for one field; the matching add*Observer disposes it before
     * replacing it, and every instance is also added to mCompositeDisposable.
     */
    @Nullable
    private Disposable mEmailDisposable;

    @Nullable
    private Disposable mPasswordDisposable;

    @Nullable
    private Disposable mFirstNameDisposable;

    @Nullable
    private Disposable mLastNameDisposable;

    /**
     * Created lazily by the first showLoadingProgress and reused after that; hideLoadingProgress
     * and onDestroyView dismiss it but keep the reference.
     */
    @Nullable
    private ProgressDialog mProgressDialog;

    /**
     * Holds the checkbox subscription and every field subscription; onDestroyView calls clear()
     * rather than dispose(), so the container can take new subscriptions when the view is created
     * again.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Puts the SAML URL, flag and label into the arguments so they survive recreation; a null URL
     * or label is stored as null.
     */
    @NonNull
    public static AuthFragment newInstance(@Nullable String samlUrl,
                                           boolean samlEnable,
                                           @Nullable String labelForSaml) {
        Bundle args = new Bundle();
        args.putString(ARG_SAML_URL, samlUrl);
        args.putBoolean(ARG_SAML_ENABLE, samlEnable);
        args.putString(ARG_SAML_AUTH_LABEL, labelForSaml);

        AuthFragment fragment = new AuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_auth;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come first, because initViews already calls mPresenter through the add*Observer
        // methods.
        getFragmentComponent().inject(this);

        // Restores field text and subscribes before the presenter gets a state, so the presenter
        // already holds the current field values when setState runs.
        initViews(savedInstanceState);

        ((AuthActivity) requireActivity()).setBackPressedListener(this);

        Bundle state = getArguments();
        if (state != null) {
            String samlUrl = state.getString(ARG_SAML_URL);
            boolean samlEnable = state.getBoolean(ARG_SAML_ENABLE);
            String samlAuthLabel = state.getString(ARG_SAML_AUTH_LABEL);

            // With a null label, the SAML text from the layout is kept.
            if (samlAuthLabel != null) {
                mTvLoginSaml.setText(samlAuthLabel);
            }

            // The SAML settings reach the presenter before attachView and setState.
            mPresenter.setSamlSettings(samlUrl, samlEnable);
        }

        mPresenter.attachView(this);

        // On first launch stateType is null and createAuthState(null) picks the starting state;
        // after recreation the saved type rebuilds the same step.
        AuthState.StateType stateType = savedInstanceState == null ? null
                : (AuthState.StateType) savedInstanceState.getSerializable(KEY_AUTH_STATE_TYPE);

        mPresenter.setState(AuthBaseState.createAuthState(stateType));
    }

    @Override
    public void onBackClicked() {
        mPresenter.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the state type is taken from the presenter; the rest is raw widget content that
        // initViews writes back before the observers push it to the presenter.
        outState.putSerializable(KEY_AUTH_STATE_TYPE, mPresenter.getStateType());
        outState.putCharSequence(KEY_AUTH_EMAIL, mEtEmail.getText());
        outState.putCharSequence(KEY_AUTH_PASSWORD, mEtPassword.getText());
        outState.putCharSequence(KEY_AUTH_FIRST_NAME, mEtFirstName.getText());
        outState.putCharSequence(KEY_AUTH_LAST_NAME, mEtLastName.getText());
        outState.putBoolean(KEY_AUTH_PRIVACY_POLICY_STATUS, mCbAcceptPrivacyPolicy.isChecked());

        super.onSaveInstanceState(outState);
    }

    /**
     * Detaches the presenter, clears subscriptions, dismisses the progress dialog and unregisters
     * the back listener; onActivityCreated registers the back listener again for a new view.
     */
    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        mCompositeDisposable.clear();

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        ((AuthActivity) requireActivity()).setBackPressedListener(null);

        super.onDestroyView();
    }

    /**
     * Each field gets its own message, and an empty message clears that field's error.
     */
    @Override
    public void showWaitingPasswordValidationErrors(@NonNull WaitingPasswordValidationErrors errors) {
        setValidationError(mTilEmail, errors.getEmailError());
        setValidationError(mTilPassword, errors.getPasswordError());
    }

    /**
     * Email is not touched here; only the password and the two name fields get errors.
     */
    @Override
    public void showRegisterWaitingFieldsErrors(@NonNull RegisterWaitingFieldsValidationErrors errors) {
        setValidationError(mTilPassword, errors.getPasswordError());
        setValidationError(mTilFirstName, errors.getFirstNameError());
        setValidationError(mTilLastName, errors.getLastNameError());
    }

    /**
     * IME options come from the presenter; these four setters just apply them to the matching
     * EditText.
     */
    @Override
    public void setEmailIMeOptions(int imeOptions) {
        mEtEmail.setImeOptions(imeOptions);
    }

    @Override
    public void setPasswordIMeOptions(int imeOptions) {
        mEtPassword.setImeOptions(imeOptions);
    }

    @Override
    public void setFirstNameIMeOptions(int imeOptions) {
        mEtFirstName.setImeOptions(imeOptions);
    }

    @Override
    public void setLastNameIMeOptions(int imeOptions) {
        mEtLastName.setImeOptions(imeOptions);
    }

    /**
     * The three toolbar variants differ only in the title; each one also makes the app bar visible
     * again after hideToolbar.
     */
    @Override
    public void showSignUpToolbar() {
        requireActivity().setTitle(R.string.title_login_sign_up);
        mAppBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSignInToolbar() {
        requireActivity().setTitle(R.string.title_login_sign_in);
        mAppBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCreateAccountToolbar() {
        requireActivity().setTitle(R.string.title_login_create_account);
        mAppBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbar() {
        mAppBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLogo() {
        mLlLogo.setVisibility(View.GONE);
    }

    @Override
    public void showLogo() {
        mLlLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContinueUiControl() {
        mBtnContinue.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContinueUiControl() {
        mBtnContinue.setVisibility(View.GONE);
    }

    @Override
    public void setContinueUiControlEnabled(boolean isEnable) {
        mBtnContinue.setEnabled(isEnable);
    }

    @Override
    public void showLoginUiControl() {
        mBtnLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoginUiControl() {
        mBtnLogin.setVisibility(View.GONE);
    }

    @Override
    public void setLoginUiControlEnabled(boolean isEnable) {
        mBtnLogin.setEnabled(isEnable);
    }

    @Override
    public void showRegisterUiControl() {
        mBtnRegister.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRegisterUiControl() {
        mBtnRegister.setVisibility(View.GONE);
    }

    @Override
    public void setRegisterUiControlEnabled(boolean isEnable) {
        mBtnRegister.setEnabled(isEnable);
    }

    @Override
    public void showPasswordInput() {
        mTilPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePasswordInput() {
        mTilPassword.setVisibility(View.GONE);
    }

    @Override
    public void showFirstNameInput() {
        mTilFirstName.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFirstNameInput() {
        mTilFirstName.setVisibility(View.GONE);
    }

    @Override
    public void showLastNameInput() {
        mTilLastName.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLastNameInput() {
        mTilLastName.setVisibility(View.GONE);
    }

    @Override
    public void showLoginWithSso() {
        mLlLoginSaml.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoginWithSso() {
        mLlLoginSaml.setVisibility(View.GONE);
    }

    @Override
    public void showForgotPassword() {
        mTvResetPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideForgotPassword() {
        mTvResetPassword.setVisibility(View.GONE);
    }

    @Override
    public void showPrivacyPolicyUiControl() {
        mCbAcceptPrivacyPolicy.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePrivacyPolicyUiControl() {
        mCbAcceptPrivacyPolicy.setVisibility(View.GONE);
    }

    @Override
    public void hidePassword() {
        // Re-enabling the toggle puts the password back into its masked state
        mTilPassword.setPasswordVisibilityToggleEnabled(false);
        mTilPassword.setPasswordVisibilityToggleEnabled(true);
    }

    /**
     * The first call creates an indeterminate, non-cancelable dialog whose cancel listener
     * forwards to mPresenter.onBackPressed; later calls reuse that dialog with a new title and
     * text.
     */
    @Override
    public void showLoadingProgress(@NonNull String title, @NonNull String text) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(
                    requireContext(),
                    title,
                    text,
                    true,
                    false,
                    dialog -> mPresenter.onBackPressed());
        } else {
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(text);
            mProgressDialog.show();
        }
    }

    /**
     * Only dismisses; the instance stays set so the next showLoadingProgress reuses it.
     */
    @Override
    public void hideLoadingProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void hideKeyboard() {
        DeviceUtil.hideKeyboard(requireContext(), mRootLayout);
    }

    @Override
    public void showPoweredLabel() {
        mIvPoweredBy.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is inverted on the overlay: enabled hides the frame (INVISIBLE) so the field can be
     * edited, and disabled shows it so taps go to onEmailClicked.
     */
    @Override
    public void setEmailEnabled(boolean isEnabled) {
        int visibility = isEnabled ? View.INVISIBLE : View.VISIBLE;
        mViewEmailFrame.setVisibility(visibility);
    }

    @Override
    public void hidePoweredLabel() {
        mIvPoweredBy.setVisibility(View.GONE);
    }

    /**
     * The old subscription is disposed before setText(null), so clearing does not send a change
     * through Rx; addEmailObserver then reports the empty text to the presenter once, directly,
     * and subscribes again.
     */
    @Override
    public void clearEmail() {
        if (mEmailDisposable != null) {
            mEmailDisposable.dispose();
        }

        mEtEmail.setText(null);
        mEtEmail.clearFocus();
        mTilEmail.setErrorEnabled(false);

        DeviceUtil.hideKeyboard(requireContext(), mEtEmail);

        addEmailObserver();
    }

    /**
     * Same sequence as clearEmail, applied to the password field.
     */
    @Override
    public void clearPassword() {
        if (mPasswordDisposable != null) {
            mPasswordDisposable.dispose();
        }

        mEtPassword.setText(null);
        mEtPassword.clearFocus();
        mTilPassword.setErrorEnabled(false);

        DeviceUtil.hideKeyboard(requireContext(), mEtPassword);

        addPasswordObserver();
    }

    /**
     * Same sequence as clearEmail; the keyboard is hidden against the input layout, not the
     * EditText.
     */
    @Override
    public void clearFirstName() {
        if (mFirstNameDisposable != null) {
            mFirstNameDisposable.dispose();
        }

        mEtFirstName.setText(null);
        mEtFirstName.clearFocus();
        mTilFirstName.setErrorEnabled(false);

        DeviceUtil.hideKeyboard(requireContext(), mTilFirstName);

        addFirstNameObserver();
    }

    @Override
    public void clearLastName() {
        if (mLastNameDisposable != null) {
            mLastNameDisposable.dispose();
        }

        mEtLastName.setText(null);
        mEtLastName.clearFocus();
        mTilLastName.setErrorEnabled(false);

        DeviceUtil.hideKeyboard(requireContext(), mTilLastName);

        addLastNameObserver();
    }

    /**
     * Touch focus is always turned on, whatever the flag; true requests focus and opens the
     * keyboard, false only clears focus.
     */
    @Override
    public void setEmailFocusable(boolean isFocusable) {
        mEtEmail.setFocusableInTouchMode(true);
        if (isFocusable) {
            mEtEmail.requestFocus();
            DeviceUtil.showKeyboard(requireContext(), mEtEmail);
        } else {
            mEtEmail.clearFocus();
        }
    }

    @Override
    public void setPasswordFocusable(boolean isFocusable) {
        mEtPassword.setFocusableInTouchMode(true);
        if (isFocusable) {
            mEtPassword.requestFocus();
            DeviceUtil.showKeyboard(requireContext(), mEtPassword);
        } else {
            mEtPassword.clearFocus();
        }
    }

    @Override
    public void setFirstNameFocusable(boolean isFocusable) {
        mEtFirstName.setFocusableInTouchMode(true);
        if (isFocusable) {
            mEtFirstName.requestFocus();
            DeviceUtil.showKeyboard(requireContext(), mEtFirstName);
        } else {
            mEtFirstName.clearFocus();
        }
    }

    @Override
    public void navigateToConferencesCarouselView() {
        startActivity(ConferenceCardsActivity.getStartIntent(requireContext(), true));
    }

    @Override
    public void navigateToLoginSamlView(@NonNull String url) {
        startActivity(LoginSamlActivity.getStartIntent(requireContext(), url, true));
    }

    @Override
    public void navigateToChangePasswordView() {
        startActivity(ChangePasswordActivity.getStartIntent(requireContext(), 1, false));
    }

    @Override
    public void close() {
        requireActivity().finish();
    }

    /**
     * When the view exists the keyboard is hidden against it first; then the snackbar is shown on
     * that same view reference.
     */
    @Override
    public void showError(@NonNull String err) {
        View view = getView();
        if (view != null) {
            DeviceUtil.hideKeyboard(requireContext(), view);
        }

        ActivityUtil.showSnackbar(view, err);
    }

    /**
     * "Try again" runs the normal login click with the current field values, and the negative
     * button opens the forgot-password flow.
     */
    @Override
    public void showIncorrectCredentialsWarning() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.login_incorrect_credentials_title)
                .setMessage(R.string.login_incorrect_credentials_message)
                .setCancelable(true)
                .setPositiveButton(R.string.login_incorrect_credentials_try_again,
                        (dialog, which) -> mPresenter.onLoginClicked())
                .setNegativeButton(R.string.login_incorrect_credentials_forgot_password,
                        (dialog, which) -> mPresenter.onForgotPasswordClicked())
                .show();
    }

    @Override
    public void showResetPasswordSuccessNotification() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.login_reset_password_title)
                .setMessage(R.string.notify_reset_password_link_sent)
                .setCancelable(true)
                .setNeutralButton(R.string.register_action_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The dismiss listener fires after the OK button and after a cancel, so the presenter hears
     * about the closed dialog either way.
     */
    @Override
    public void showRegistrationCompleteNotification() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.register_title_register_complete)
                .setMessage(R.string.register_msg_register_complete)
                .setCancelable(true)
                .setNeutralButton(R.string.register_action_ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener((dialog) -> mPresenter.onRegistrationCompleteNotificationClosed())
                .show();
    }

    @OnClick(R.id.tvResetPassword)
    public void onResetPasswordClicked() {
        mPresenter.onResetPasswordClicked();
    }

    @OnClick(R.id.tvLoginSaml)
    public void onSamlClicked() {
        mPresenter.onSamlAuthClicked();
    }

    @OnClick(R.id.btnLogin)
    public void onLoginClicked() {
        mPresenter.onLoginClicked();
    }

    @OnClick(R.id.btnRegister)
    public void onRegisterClicked() {
        mPresenter.onRegisterClicked();
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClicked() {
        mPresenter.onContinueClicked();
    }

    @OnClick(R.id.vEmailFrame)
    public void onEmailClicked() {
        mPresenter.onEmailClicked();
    }

    /**
     * Restored text is written before the observers are added, so each add*Observer reports the
     * restored value in its direct presenter call, and the restore itself is not sent through the
     * Rx streams.
     */
    void initViews(@Nullable Bundle state) {
        if (state != null) {
            mEtEmail.setText(state.getCharSequence(KEY_AUTH_EMAIL));
            mEtPassword.setText(state.getCharSequence(KEY_AUTH_PASSWORD));
            mEtFirstName.setText(state.getCharSequence(KEY_AUTH_FIRST_NAME));
            mEtLastName.setText(state.getCharSequence(KEY_AUTH_LAST_NAME));
            mCbAcceptPrivacyPolicy.setChecked(state.getBoolean(KEY_AUTH_PRIVACY_POLICY_STATUS, false));
        }

        addEmailObserver();
        addPasswordObserver();
        addFirstNameObserver();
        addLastNameObserver();

        // Unlike the text streams, this one has no skipInitialValue, so the presenter also gets
        // the current (possibly restored) checked state as soon as it subscribes.
        Disposable privacyPolicyDisposable = RxCompoundButton.checkedChanges(mCbAcceptPrivacyPolicy)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPresenter::onPrivacyPolicyStatusChanged, Timber::e);

        // Only gaining focus is reported; losing focus is ignored.
        mEtEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mPresenter.onEmailFocused();
            }
        });

        mCompositeDisposable.add(privacyPolicyDisposable);

        // Hosting activity must be an AuthActivity; its toolbar becomes the action bar, and the up
        // button's icon is tinted with the palette's toolbar icon colour.
        AuthActivity activity = (AuthActivity) requireActivity();
        activity.setSupportActionBar(mToolbar);
        activity.enableUpButton();

        ThemeManager.tintDrawable(mToolbar.getNavigationIcon(), PaletteHolder.getPalette().getToolbarIconColor());

        // The URL is put into the string resource, the result is parsed as HTML for the checkbox
        // label, and then StringsUtil.linkify is applied to the checkbox.
        String policyUrl = "https://app.example/mobile-app-privacy-policy/";
        String privacyPolicyDescriptionText = getString(R.string.register_accept_privacy_policy, policyUrl);
        mCbAcceptPrivacyPolicy.setText(StringsUtil.fromHtml(privacyPolicyDescriptionText));
        StringsUtil.linkify(mCbAcceptPrivacyPolicy, false, true);
    }

    /**
     * Reports the current text once with a direct call whose returned message is dropped, so no
     * error shows at setup. The stream then uses skipInitialValue so that value is not sent twice;
     * each later edit goes through onEmailChanged, whose returned string goes to
     * setValidationError, where empty clears the error and non-empty shows it.
     */
    private void addEmailObserver() {
        if (mEmailDisposable != null) {
            mEmailDisposable.dispose();
        }

        mPresenter.onEmailChanged(mEtEmail.getText().toString());

        mEmailDisposable = RxTextView.textChanges(mEtEmail)
                .skipInitialValue()
                .map(CharSequence::toString)
                .map(mPresenter::onEmailChanged)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> setValidationError(mTilEmail, msg), Timber::e);

        mCompositeDisposable.add(mEmailDisposable);
    }

    /**
     * Same pattern as addEmailObserver; the messages go to the password layout.
     */
    private void addPasswordObserver() {
        if (mPasswordDisposable != null) {
            mPasswordDisposable.dispose();
        }

        mPresenter.onPasswordChanged(mEtPassword.getText().toString());

        mPasswordDisposable = RxTextView.textChanges(mEtPassword)
                .skipInitialValue()
                .map(CharSequence::toString)
                .map(mPresenter::onPasswordChanged)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> setValidationError(mTilPassword, msg), Timber::e);

        mCompositeDisposable.add(mPasswordDisposable);
    }

    /**
     * Same pattern as addEmailObserver; the messages go to the first-name layout.
     */
    private void addFirstNameObserver() {
        if (mFirstNameDisposable != null) {
            mFirstNameDisposable.dispose();
        }

        mPresenter.onFirstNameChanged(mEtFirstName.getText().toString());

        mFirstNameDisposable = RxTextView.textChanges(mEtFirstName)
                .skipInitialValue()
                .map(CharSequence::toString)
                .map(mPresenter::onFirstNameChanged)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> setValidationError(mTilFirstName, msg), Timber::e);

        mCompositeDisposable.add(mFirstNameDisposable);
    }

    /**
     * Same pattern as addEmailObserver; the messages go to the last-name layout.
     */
    private void addLastNameObserver() {
        if (mLastNameDisposable != null) {
            mLastNameDisposable.dispose();
        }

        mPresenter.onLastNameChanged(mEtLastName.getText().toString());

        mLastNameDisposable = RxTextView.textChanges(mEtLastName)
                .skipInitialValue()
                .map(CharSequence::toString)
                .map(mPresenter::onLastNameChanged)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> setValidationError(mTilLastName, msg), Timber::e);

        mCompositeDisposable.add(mLastNameDisposable);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike: for "" nothing is set and the error is turned
     * off, while for "Bad email" the text is set first and then the error is turned on.
     */
    private void setValidationError(@NonNull TextInputLayout til, @NonNull String msg) {
        boolean hasError = !TextUtils.isEmpty(msg);

        if (hasError) {
            til.setError(msg);
        }

        til.setErrorEnabled(hasError);
    }
}
