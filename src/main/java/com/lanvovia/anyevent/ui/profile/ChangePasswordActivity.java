/*
 * Hosts the password-change screen. The static factories pack two extras into the start intent,
 * and onCreate unpacks them into a ChangePasswordFragment. It adds that fragment only on a fresh
 * start, so a restored fragment isn't added twice. Back presses go to whichever listener
 * registered through setBackPressedListener, held weakly so the activity doesn't keep a destroyed
 * fragment alive.
 */
package com.lanvovia.anyevent.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

import java.lang.ref.WeakReference;

public class ChangePasswordActivity extends BaseActivity {
    /**
     * Starts empty, so get() returns null until a listener registers.
     */
    private WeakReference<BackPressedListener> mListenerRef = new WeakReference<>(null);

    /**
     * Fixes the open-from extra at 0, which ChangePasswordPresenter.onBackClicked treats as a
     * plain close rather than a logout.
     */
    public static Intent getStartIntent(@NonNull Context context, boolean openedByUser) {
        return new Intent(context, ChangePasswordActivity.class)
          .putExtra("com.tipmedcom.cony.mobile.EXTRA_NEED_SHOW_LOGOUT", openedByUser)
          .putExtra("com.tipmedcom.cony.mobile.EXTRA_OPEN_FROM", 0);
    }

    /**
     * Same as the two-argument form with openedByUser false, which keeps the logout menu item
     * hidden.
     */
    public static Intent getStartIntent(@NonNull Context context) {
        return getStartIntent(context, false);
    }

    public static Intent getStartIntent(@NonNull Context context, int openFrom, boolean openByUser) {
        return new Intent(context, ChangePasswordActivity.class)
          .putExtra("com.tipmedcom.cony.mobile.EXTRA_NEED_SHOW_LOGOUT", openByUser)
          .putExtra("com.tipmedcom.cony.mobile.EXTRA_OPEN_FROM", openFrom);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment manager restores the existing fragment itself.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            boolean openedByUser = intent.getBooleanExtra("com.tipmedcom.cony.mobile.EXTRA_NEED_SHOW_LOGOUT", false);
            int openFrom = intent.getIntExtra("com.tipmedcom.cony.mobile.EXTRA_OPEN_FROM", 0);
            ChangePasswordFragment fragment = ChangePasswordFragment.newInstance(
              openFrom, openedByUser);
            ActivityUtil.addFragment(getSupportFragmentManager(), fragment);
        }
        enableUpButton(R.drawable.ic_clear_black_24dp);
    }

    @Override
    protected boolean needCheckTempPassword() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen(this.getTitle().toString(), null);
    }

    @Override
    public void onBackPressed() {
        // The reference yields null when nothing registered or the listener was collected; then
        // the press has no effect.
        BackPressedListener listener = mListenerRef.get();
        if (listener != null) {
            listener.onBackClicked();
        }
    }

    public void setBackPressedListener(@Nullable BackPressedListener listener) {
        // Replaces any previous listener; passing null clears it.
        mListenerRef = new WeakReference<>(listener);
    }

    interface BackPressedListener {
        void onBackClicked();
    }
}
