/*
 * Hosts the authentication screen: a static factory packs a SAML URL, a SAML flag and a label into
 * intent extras, and onCreate reads them back to add an AuthFragment built from them. Back presses
 * and the toolbar home button both go to a listener registered through setBackPressedListener. The
 * listener is held only weakly, so this activity does not keep it alive. Access-token and
 * temporary-password checks are switched off for this screen.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

import java.lang.ref.WeakReference;

public class AuthActivity extends BaseActivity {

    @NonNull
    public static Intent getStartIntent(@NonNull Context context, @Nullable String samlUrl,
                                        boolean useSamlAuth, @Nullable String authLabel) {
        Intent intent = new Intent(context, AuthActivity.class);
        // These keys must match the strings read in onCreate, or the fragment receives null or
        // false.
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_SAML_URL", samlUrl);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_SAML_ENABLE", useSamlAuth);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_SAML_AUTH_LABEL", authLabel);
        return intent;
    }

    interface BackPressedListener {
        void onBackClicked();
    }

    /**
     * Starts empty, so get() returns null until a listener is set.
     */
    private WeakReference<BackPressedListener> mListenerRef = new WeakReference<BackPressedListener>(null);

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_base_without_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //activity create first time
        if (savedInstanceState == null) {
            // Runs only on first creation; after recreation the fragment manager restores the
            // existing fragment, and adding another would stack a duplicate.
            String samlUrl = getIntent().getStringExtra("com.tipmedcom.cony.mobile.EXTRA_SAML_URL");
            // A missing extra falls back to false, so SAML is off by default.
            boolean useSamlAuth = getIntent().getBooleanExtra("com.tipmedcom.cony.mobile.EXTRA_SAML_ENABLE", false);
            String authLabel = getIntent().getStringExtra("com.tipmedcom.cony.mobile.EXTRA_SAML_AUTH_LABEL");

            ActivityUtil.addFragment(getSupportFragmentManager(), AuthFragment.newInstance(samlUrl, useSamlAuth, authLabel));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //track screen
        mAnalyticsLogger.logViewScreen(getTitle().toString(), null);
    }

    @Override
    protected boolean needCheckAccessToken() {
        return false;
    }

    @Override
    protected boolean needCheckTempPassword() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so with no listener, or one already collected, back
        // does nothing.
        BackPressedListener listener = mListenerRef.get();
        if (listener != null) {
            listener.onBackClicked();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home reuses the back path, then super still runs.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * enable up button
     */
    @Override
    public void enableUpButton() {
        super.enableUpButton();
    }

    /**
     * set listener to handle back pressed event
     */
    public void setBackPressedListener(@Nullable BackPressedListener listener) {
        // Passing null clears the listener.
        mListenerRef = new WeakReference<>(listener);
    }
}
