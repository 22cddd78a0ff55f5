/*
 * Password-change form that collects the current and new password, validates each field as the
 * user types, and hands accept, back and logout to ChangePasswordPresenter, which answers through
 * the ChangePasswordView methods here. onActivityCreated sets things up in a fixed order: inject,
 * register as the activity's back listener, pass the open-from value, attach the view, then query
 * the temporary-password state and start the text watchers. onDestroyView undoes this by detaching
 * the presenter and disposing the watchers. The progress dialog is created lazily and dropped on
 * hide, so repeated show calls reuse one dialog.
 */
package com.lanvovia.anyevent.ui.profile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.splash.SplashActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ChangePasswordFragment extends BaseFragment implements
  ChangePasswordActivity.BackPressedListener, ChangePasswordView {
    @BindView(R.id.etCurrentPassword) EditText mEtCurrentPassword;
    @BindView(R.id.etNewPassword) EditText mEtNewPassword;
    @BindView(R.id.tilCurrentPassword) TextInputLayout mTilCurrentPassword;
    @BindView(R.id.tilNewPassword) TextInputLayout mTilNewPassword;
    @BindView(R.id.tvInstructions) TextView mTvInstructions;
    @Inject ChangePasswordPresenter mPresenter;
    /**
     * Holds both text-change subscriptions; created in registerUiValidation and disposed in
     * onDestroyView.
     */
    private CompositeDisposable mDisposables;
    /**
     * Non-null only while a progress dialog is showing.
     */
    private Dialog mProgressDlg;

    /**
     * ARG_NEED_LOGOUT decides whether the logout menu item is visible, and ARG_OPEN_FROM is
     * forwarded to the presenter.
     */
    public static ChangePasswordFragment newInstance(int openFrom, boolean openedByUser) {
        final Bundle args = new Bundle();
        args.putBoolean("ARG_NEED_LOGOUT", openedByUser);
        args.putInt("ARG_OPEN_FROM", openFrom);
        final ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come first, because every later step uses mPresenter.
        getFragmentComponent().inject(this);
        setHasOptionsMenu(true);
        ((ChangePasswordActivity)requireActivity()).setBackPressedListener(this);

        // first of all set opened-from flag
        mPresenter.setOpenFrom(getArguments().getInt("ARG_OPEN_FROM"));

        // Attach before checkTempPassword, which does nothing unless a view is attached.
        mPresenter.attachView(this);

        // show or hide the instructions depending on whether a temporary password is set
        mPresenter.checkTempPassword();
        registerUiValidation();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
            MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_change_password, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        boolean openedByUser = getArguments().getBoolean("ARG_NEED_LOGOUT");
        // Logout is visible only when the screen was opened with the flag set to true.
        menu.findItem(R.id.actionLogout).setVisible(openedByUser);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar up button takes the same presenter path as the hardware back key does
            // through onBackClicked.
            mPresenter.onBackClicked();
            return true;
        } else if (itemId == R.id.actionLogout) {
            mPresenter.onLogoutClicked();
            return true;
        } else if (itemId == R.id.actionAccept) {
            accept();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCurrentPasswordError(@NonNull String msg) {
        mTilCurrentPassword.setError(msg);
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        ActivityUtil.showSnackbar(getView(), errorMessage);
    }

    @Override
    public void showLoadingProgress() {
        // Reuses an open dialog; a new one is indeterminate and can't be cancelled by the user.
        if (mProgressDlg == null) {
            mProgressDlg = ProgressDialog.show(getContext(), null,
              getString(R.string.profile_progress_text), true, false);
        }
        View view = this.getView();
        if (view != null) {
            View focus = view.findFocus();
            if (focus != null) {
                // Closes the soft keyboard from whichever view holds focus.
                DeviceUtil.hideKeyboard(requireActivity(), focus);
            }
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            // Nulling lets the next show create a fresh dialog.
            mProgressDlg = null;
        }
    }

    @Override
    public void close() {
        requireActivity().finish();
    }

    @Override
    public void showNewPasswordError(@NonNull String msg) {
        mTilNewPassword.setError(msg);
    }

    @Override
    public void navigateToDashboardView() {
        startActivity(DashboardActivity.getStartIntent(requireContext(), true));
    }

    @Override
    public void showInstructions() {
        mTvInstructions.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInstructions() {
        mTvInstructions.setVisibility(View.GONE);
    }

    @Override
    public void navigateToSplashView() {
        startActivity(SplashActivity.getStartIntent(requireContext()));
    }

    @Override
    public void onBackClicked() {
        mPresenter.onBackClicked();
    }

    @Override
    public void onDestroyView() {
        // Detach first: the presenter's detachView calls hideLoadingProgress on this fragment,
        // which must still be its view at that point.
        mPresenter.detachView();
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Each stream skips its first emission, which RxTextView fires at once with the current text,
     * so an untouched field shows no error. Every later edit is validated on the computation
     * scheduler, and the message, empty when the text passes, goes back to the main thread and
     * straight into the field's error.
     */
    public void registerUiValidation() {
        mDisposables = new CompositeDisposable(
          RxTextView.textChanges(mEtCurrentPassword)
            .skip(1)
            .map(CharSequence::toString)
            .observeOn(Schedulers.computation())
            .map(charSequence -> mPresenter.validateCurrentPassword(charSequence.toString()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showCurrentPasswordError),
          RxTextView.textChanges(mEtNewPassword)
            .skip(1)
            .map(CharSequence::toString)
            .observeOn(Schedulers.computation())
            .map(charSequence -> mPresenter.validateNewPassword(charSequence.toString()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showNewPasswordError)
        );
    }

    private void accept() {
        // Takes both fields as they are at the moment of accept; all checks happen in the
        // presenter.
        final PasswordData data = new PasswordData(
          mEtCurrentPassword.getText().toString(),
          mEtNewPassword.getText().toString());
        mPresenter.onAcceptActionSelected(data);
    }
}
