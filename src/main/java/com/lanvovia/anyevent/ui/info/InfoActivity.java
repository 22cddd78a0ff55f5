/*
 * Shows one info module's text in a WebView. getStartIntent puts the Module parcelable under an
 * extra key, and onCreate reads it back, sets the title, attaches to the injected InfoPresenter
 * and asks it to load by module id. The presenter answers through the InfoView callbacks:
 * showInfoModule hands the text to the WebView, and showError offers a retry snackbar that repeats
 * the same load. onStart logs a module event and a screen view each time the activity becomes
 * visible.
 */
package com.lanvovia.anyevent.ui.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvovia.anyevent.AnyEventWebViewClient;
import com.lanvovia.anyevent.data.model.InfoModule;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

public class InfoActivity extends BaseConferenceActivity implements InfoView {

    @BindView(R.id.webView) protected WebView mWebView;

    protected InfoPresenter mPresenter;

    private Module mModule;

    /**
     * onCreate reads this same extra key back, so an intent built without it fails at setTitle.
     */
    public static Intent getStartIntent(@NonNull final Context context, @NonNull final Module module) {
        final Intent starter = new Intent(context, InfoActivity.class);
        starter.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE", module);
        return starter;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first because mPresenter and the analytics logger are empty until it
        // does.
        getActivityComponent().inject(this);
        enableUpButton();
        // WebView settings are applied before any load, so the content passed in later by
        // showInfoModule already has JavaScript and zoom enabled.
        initWebView();
        mModule = getIntent().getParcelableExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE");
        setTitle(mModule.getName());
        // The view is attached before loadData because the presenter drops results that arrive
        // while no view is attached.
        mPresenter.attachView(this);
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        final String name = mModule.getName();
        final Long id = mModule.getId();
        // This runs on every start, so coming back to the screen from the background logs the
        // event again.
        mAnalyticsLogger.logModuleEvent("MODULE_INFO", id, name);
        mAnalyticsLogger.logViewScreen(name, id);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the presenter is detached, and results that arrive after
        // the detach are dropped by the presenter's isViewAttached checks.
        if (mWebView != null) {
            mWebView.destroy();
        }
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow acts like Back, leaving this screen.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_info;
    }

    @Override
    public void showInfoModule(@NonNull final InfoModule infoModule) {
        ThemeManager.applyFontWithData(mWebView, infoModule.getText(), PaletteHolder.getPalette().getFont());
    }

    @Override
    public void showError(@NonNull final String message) {
        ActivityUtil.createRetrySupportSnackbar(
                findViewById(android.R.id.content),
                message,
                v -> loadData())
                .show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        final WebSettings webSettings = mWebView.getSettings();
        // Zoom is enabled but the on-screen zoom buttons are hidden, which leaves only pinch
        // gestures.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new AnyEventWebViewClient());
    }

    private void loadData() {
        mPresenter.loadData(mModule.getId());
    }
}
