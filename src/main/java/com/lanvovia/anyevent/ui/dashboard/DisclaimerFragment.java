/*
 * Shows one disclaimer in a WebView. newInstance stores the content string in the fragment
 * arguments; onActivityCreated configures the WebView, then hands the content and the palette's
 * font to ThemeManager. onDestroyView destroys the WebView before the base teardown.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvovia.anyevent.AnyEventWebViewClient;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

public class DisclaimerFragment extends BaseFragment {

    private static final String ARG_DISCLAIMER_CONTENT = "ARG_DISCLAIMER_CONTENT";

    @BindView(R.id.webView)
    protected WebView mWebView;

    /**
     * Keeping the content in arguments lets it survive when the fragment is recreated.
     */
    public static DisclaimerFragment newInstance(@NonNull String disclaimer) {
        DisclaimerFragment fragment = new DisclaimerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DISCLAIMER_CONTENT, disclaimer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_disclaimer;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Settings and clients are applied before any content is loaded.
        initWebView();

        String content = getArguments().getString(ARG_DISCLAIMER_CONTENT);
        // With no content argument, the WebView stays empty.
        if (content != null) {
            ThemeManager.applyFontWithData(mWebView, content, PaletteHolder.getPalette().getFont());
        }
    }

    @Override
    public void onDestroyView() {
        // Null-checked because the bound view may never have been set.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new AnyEventWebViewClient());
    }

}
