package com.lanvovia.anyevent.modules.auth.presentation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import javax.inject.Inject;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

public class LoginSamlActivity extends BaseActivity implements LoginSamlView {

    /**
     * Both extras are read back from getIntent() whenever needed, not copied to fields, so a
     * reload always uses the URL the activity was started with.
     */
    private static final String EXTRA_SAML_URL = "com.lanvovia.anyevent.ui.login.extras.EXTRA_SAML_URL";

    private static final String EXTRA_NEED_UP_BUTTON = "com.lanvovia.anyevent.ui.login.extras.EXTRA_NEED_UP_BUTTON";

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @Inject
    LoginSamlPresenter mPresenter;

    /**
     * Created on the first showLoadingProgress and reused afterwards; it stays null until then,
     * which hideLoadingProgress checks for.
     */
    private ProgressDialog mProgressDialog;

    public static Intent getStartIntent(@NonNull Context context,
                                        @NonNull String samlUrl,
                                        boolean needUpButton) {

        Intent intent = new Intent(context, LoginSamlActivity.class);
        intent.putExtra(EXTRA_SAML_URL, samlUrl);
        intent.putExtra(EXTRA_NEED_UP_BUTTON, needUpButton);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because mPresenter is unset until the component
        // fills it.
        getActivityComponent().inject(this);
        mPresenter.attachView(this);
        initWebView();
        initProgress();
        // A missing extra defaults to false, meaning no up button.
        if (getIntent().getBooleanExtra(EXTRA_NEED_UP_BUTTON, false)) {
            enableUpButton();
        }
        loadSamlUrl();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_saml;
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
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen(getTitle().toString(), null);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }

        // Dismisses a dialog that may still be showing, so it is not left on the window of a
        // finishing activity.
        hideLoadingProgress();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_login_saml, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the back button.
                onBackPressed();
                return true;

            // Refresh reloads the starting SAML URL from the intent, not whatever page the WebView
            // is on now.
            case R.id.actionRefresh:
                loadSamlUrl();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateToConferencesCarousel() {

        startActivity(ConferenceCardsActivity.getStartIntent(this, false));
    }

    @Override
    public void showError(@NonNull String message) {
        // Cookies from the failed attempt are cleared before the reload, so the sign-in page
        // starts again without them.
        DeviceUtil.hideKeyboard(this, mWebView);
        ActivityUtil.showSnackbar(mWebView, message);
        CookieManager.getInstance().removeAllCookies(null);
        loadSamlUrl();
    }

    @Override
    public void showLoadingProgress(@NonNull String title, @NonNull String message) {

        if (mProgressDialog == null) {
            // Indeterminate and not cancelable, so the user cannot dismiss it with back; later
            // calls only change the title and message and show the same dialog again.
            mProgressDialog = ProgressDialog.show(this, title, message, true, false, null);
        } else {
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void loadSamlUrl() {
        final String url = getIntent().getStringExtra(EXTRA_SAML_URL);
        mWebView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Each sign-in screen starts with an empty cookie store; the null callback means no notice
        // is wanted when removal finishes.
        CookieManager.getInstance().removeAllCookies(null);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new ProgressSupportWebChromeClient());
        mWebView.setWebViewClient(new LoginWebClient());
    }

    private void initProgress() {
        // The maximum matches the 0 to 100 range that WebChromeClient reports.
        mProgressBar.setMax(100);
        final Palette palette = PaletteHolder.getPalette();
        mProgressBar.setBackgroundColor(palette.getPrimaryColor());
        ThemeManager.tintDrawable(mProgressBar.getProgressDrawable(), palette.getAccentColor());
    }

    private class ProgressSupportWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A finished load resets the bar to empty instead of leaving it full: progress 40
            // shows 40, progress 100 shows 0.
            if (newProgress == 100) {
                mProgressBar.setProgress(0);
            } else {
                mProgressBar.setProgress(newProgress);
            }
        }
    }

    private class LoginWebClient extends WebViewClient {

        /**
         * Both overloads route to overrideUrl, so interception works whichever callback the
         * platform version invokes.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return overrideUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return overrideUrl(request.getUrl().toString());
        }

        private boolean overrideUrl(@NonNull String url) {
            if (url.startsWith("cony://")) {
                final String key = Uri.parse(url).getQueryParameter("key");
                mPresenter.login(key);
                return true;
            }

            return false;
        }
    }
}
