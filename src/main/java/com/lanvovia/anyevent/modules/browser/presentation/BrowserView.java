/*
 * Callbacks BrowserPresenter uses to drive the browser screen: show a link in place or the empty
 * state, set prev/next, or hand off a URL or deep link.
 */
package com.lanvovia.anyevent.modules.browser.presentation;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

interface BrowserView extends MvpView {

    void showLink(@NonNull Link link);

    void showEmptyLinks();

    void setEnabledPrev(boolean enabled);

    void setEnabledNext(boolean enabled);

    void showControls(boolean show);

    void navigateToExternalBrowser(@NonNull String url);

    void navigateToDeepLink(@NonNull String deepLink);
}
