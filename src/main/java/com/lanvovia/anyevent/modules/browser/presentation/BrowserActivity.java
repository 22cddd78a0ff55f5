/*
 * Shows one or more links in an in-app WebView and lets the user step through them with previous
 * and next menu actions. Every getStartIntent overload ends in the last one, which packs a
 * parcelable list of Link and a start index into the Intent. The links reach BrowserPresenter only
 * once the options menu exists, because the presenter at once calls back into showControls and
 * setEnabledPrev/Next, which touch those menu items. For each link the presenter picks showLink,
 * navigateToExternalBrowser or navigateToDeepLink. After each showLink, ClearHistoryWebViewClient
 * drops the WebView back history, so back navigation stays within the current link.
 */
package com.lanvovia.anyevent.modules.browser.presentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ColorUtil;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.IntentUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class BrowserActivity extends BaseActivity implements BrowserView {

    // ================================================
    // Static methods

    public static Intent getStartIntent(@NonNull Context context, @NonNull String url) {
        // A single URL becomes a one-element list with start index 0.
        return getStartIntent(context, Collections.singletonList(url), 0);
    }

    public static Intent getStartIntent(@NonNull Context context, @NonNull Link link) {
        return getStartIntent(context, 0, Collections.singletonList(link));
    }

    public static Intent getStartIntent(@NonNull Context context, @NonNull List<String> links, int activeIndex) {
        List<Link> targetLinks = new ArrayList<>(links.size());
        // Each string is turned into a Link through its String constructor and added to
        // targetLinks in order. activeIndex is not checked here; BrowserPresenter.setLinks falls
        // back to 0 when it is out of range.
        CollectionUtils.collect(links, Link::new, targetLinks);
        return getStartIntent(context, activeIndex, targetLinks);
    }

    public static Intent getStartIntent(@NonNull Context context, int index, @NonNull List<Link> links) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes one.
        // These extra keys must match the ones read in loadLinksToPresenter.
        intent.putParcelableArrayListExtra("com.lanvovia.anyevent.extras.EXTRA_LINKS", new ArrayList<>(links));
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_LINK_INDEX", index);
        return intent;
    }

    // ================================================
    // Members

    @BindView(R.id.webView) protected WebView mWebView;
    @BindView(R.id.progressBar) protected ProgressBar mProgressBar;
    @BindView(R.id.toolbar) protected Toolbar mToolbar;
    @BindView(android.R.id.empty) TextView mEmptyView;

    /**
     * Set by BrowserActivity_MembersInjector during getActivityComponent().inject in onCreate,
     * before attachView uses it.
     */
    protected BrowserPresenter mPresenter;

    private MenuItem mActionNext;
    private MenuItem mActionPrev;

    /**
     * Kept so showLink can arm history clearing on the same client that was installed on the
     * WebView; it is null until initWebView runs.
     */
    private ClearHistoryWebViewClient mClearHistoryClient;

    // ================================================
    // Methods

    @Override protected int getLayoutResource() {
        return R.layout.activity_browser;
    }

    @Override protected boolean needCheckAccessToken() {
        return false;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_browser, menu);
        mActionPrev = menu.findItem(R.id.actionPrev);
        mActionNext = menu.findItem(R.id.actionNext);
        // Links are loaded here rather than in onCreate because setLinks calls showControls and
        // setEnabledPrev/Next, which need mActionPrev and mActionNext found just above.
        loadLinksToPresenter();
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up calls the base onBackPressed directly, skipping this class's WebView-back
                // logic, so it closes the screen even when the page has history.
                super.onBackPressed();
                return true;

            case R.id.actionPrev:
                mPresenter.navigatePrevItem();
                return true;

            case R.id.actionNext:
                mPresenter.navigateNextItem();
                return true;

            default:
                // Unknown ids are logged and fall through to the base handling below.
                Timber.d("Unknown item: %s", item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        // Hardware back first walks the WebView history. Since that history is cleared after each
        // link loads, it only returns through pages opened from the current link.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override public void showLink(@NonNull Link link) {
        // The flag is armed before loading, so the next onPageFinished, for this URL, wipes the
        // entries left from the previous link.
        mClearHistoryClient.clearHistory();
        mWebView.loadUrl(link.getUrl());
        // This is only the first title: onReceivedTitle later replaces the toolbar title with the
        // page's own title.
        setTitle(link.getName());
    }

    @Override public void setEnabledNext(boolean enabled) {
        mActionNext.setEnabled(enabled);
    }

    @Override public void setEnabledPrev(boolean enabled) {
        mActionPrev.setEnabled(enabled);
    }

    @Override public void showControls(boolean show) {
        mActionNext.setVisible(show);
        mActionPrev.setVisible(show);
    }

    @Override public void navigateToExternalBrowser(@NonNull String url) {
        // The WebView shows the redirect text in the palette font while the URL is handed to
        // another app.
        ThemeManager.applyFontWithData(mWebView, getString(R.string.browser_redirect_text),
                PaletteHolder.getPalette().getFont());
        setTitle(R.string.app_name);
        Intent intent = IntentUtil.getBrowserStartIntent(url);
        // The browser is started only if some activity can handle the intent; otherwise the
        // redirect text is all the user sees.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override public void showEmptyLinks() {
        // The empty view takes the WebView's place; the WebView is hidden entirely.
        mEmptyView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
    }

    @Override public void navigateToDeepLink(@NonNull String deepLink) {
        DeepLinks.openDeepLink(this, deepLink);
    }

    // ================================================
    // Lifecycle methods

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, since mPresenter is null until then.
        getActivityComponent().inject(this);
        enableUpButton(R.drawable.ic_clear_black_24dp);
        mPresenter.attachView(this);
        initWebView();
        initProgress();
    }

    @Override protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen("Browser", null);
    }

    @Override protected void onDestroy() {
        // Detaching first means a URL-type result posted later by the presenter finds no view and
        // is dropped, rather than calling into a destroyed WebView.
        mPresenter.detachView();
        destroyWebView();
        super.onDestroy();
    }

    // ================================================
    // Protected methods

    @Override protected void tintMenuIcons(@NonNull Menu menu, int tint) {
        super.tintMenuIcons(menu, tint);
        // The list is built from the palette's toolbar icon color and the app's disabled color, so
        // the prev and next icons can reflect the enabled state set by setEnabledPrev/Next.
        ColorStateList tintList = ColorUtil.createColorStateList(
                PaletteHolder.getPalette().getToolbarIconColor(),
                ContextCompat.getColor(this, R.color.disabled_state_default));
        ThemeManager.tintMenuIcon(mActionPrev, tintList);
        ThemeManager.tintMenuIcon(mActionNext, tintList);
    }

    // ================================================
    // Private methods

    private void loadLinksToPresenter() {
        Bundle extras = getIntent().getExtras();
        // With no extras, setLinks is never called, so neither a page nor the empty view is shown.
        if (extras == null) {
            return;
        }

        ArrayList<Link> links = extras.getParcelableArrayList("com.lanvovia.anyevent.extras.EXTRA_LINKS");
        // A missing index reads as 0; an index outside the list is reset to 0 by setLinks.
        int index = extras.getInt("com.lanvovia.anyevent.extras.EXTRA_LINK_INDEX", 0);
        mPresenter.setLinks(links, index);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is turned on for the loaded pages; the lint warning is suppressed on the
        // method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works without showing on-screen zoom buttons.
        webSettings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new ProgressSupportWebChromeClient());
        mClearHistoryClient = new ClearHistoryWebViewClient();
        mWebView.setWebViewClient(mClearHistoryClient);
    }

    private void initProgress() {
        // 100 matches the 0–100 range that WebChromeClient.onProgressChanged reports.
        mProgressBar.setMax(100);
        Palette palette = PaletteHolder.getPalette();
        mProgressBar.setBackgroundColor(palette.getPrimaryColor());
        Drawable drawable = mProgressBar.getProgressDrawable();
        ThemeManager.tintDrawable(drawable, palette.getAccentColor());
    }

    private void destroyWebView() {
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    // ================================================
    // Inner classes

    private static class ClearHistoryWebViewClient extends WebViewClient {

        /**
         * Set by clearHistory and consumed by the next onPageFinished, so each arm clears the
         * history once.
         */
        private boolean mClearHistory;

        @Override public void onPageFinished(WebView view, String url) {
            if (mClearHistory) {
                Timber.d("Clear WV history");
                mClearHistory = false;
                // The flag is reset before clearing, so later pages in the same link keep history.
                // Example: link A loads, history [A]; the user follows a link to A2, history [A,
                // A2]; showLink(B) arms the flag, and when B finishes the history is [B].
                view.clearHistory();
            }
            super.onPageFinished(view, url);
        }

        void clearHistory() {
            mClearHistory = true;
        }
    }

    private class ProgressSupportWebChromeClient extends WebChromeClient {
        @Override public void onProgressChanged(WebView view, int newProgress) {
            // A finished load sets the bar back to 0 instead of leaving it full.
            if (newProgress == 100) {
                mProgressBar.setProgress(0);
            } else {
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override public void onReceivedTitle(WebView view, String title) {
            // The page's title overwrites the link name set in showLink.
            mToolbar.setTitle(title);
        }
    }
}
