/*
 * Holds the ordered list of links and the current index, and for each link chosen tells
 * BrowserView how to show it. Deep links go straight to the view. Any other URL is checked by
 * UrlTypeRunnable on a new thread, and the result is posted back through a Handler on the calling
 * thread. Only SITE and IMAGE results load in the WebView; anything else goes to an external
 * browser. mRequestId lets only the newest check's result take effect, and every view call is
 * skipped while no view is attached.
 */
package com.lanvovia.anyevent.modules.browser.presentation;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.BasePresenter;
import com.lanvovia.anyevent.util.DeepLinks;
import com.galderen.utils.UrlTypeRunnable;

import java.util.ArrayList;
import java.util.List;

class BrowserPresenter extends BasePresenter<BrowserView> {

    // ================================================
    // Members

    private final List<Link> mLinks = new ArrayList<>();

    /**
     * After setLinks this stays within 0..mSize-1; navigateNextItem and navigatePrevItem only move
     * it inside that range.
     */
    private int mCurrentIndex;
    /**
     * Cached from mLinks.size() in setLinks and not changed elsewhere.
     */
    private int mSize;
    /**
     * Counts handled links, so a type check result for an earlier link can be told apart.
     */
    private int mRequestId;

    // ================================================
    // Constructors

    BrowserPresenter(Context context) {
        super(context);
    }

    // ================================================
    // Methods

    void setLinks(@Nullable List<Link> links, int activeIndex) {
        // A null or empty list shows the empty state and keeps any previously set links and index.
        if (links == null || links.isEmpty()) {
            if (isViewAttached()) {
                getMvpView().showEmptyLinks();
            }
            return;
        }

        // Example: with 3 links, an index of 5 or -1 becomes 0, while 2 is kept.
        if (activeIndex >= 0 && activeIndex < links.size()) {
            mCurrentIndex = activeIndex;
        } else {
            mCurrentIndex = 0;
        }
        // The links are copied into the presenter's own list, so later changes to the caller's
        // list have no effect.
        mLinks.clear();
        mLinks.addAll(links);
        mSize = mLinks.size();

        setControlsEnabled();
        handleLink(mLinks.get(mCurrentIndex));
    }

    void navigateNextItem() {
        // Example: with 3 links, index 1 moves to 2; at index 2 nothing happens.
        if (mCurrentIndex + 1 < mSize) {
            Link nextLink = mLinks.get(++mCurrentIndex);
            handleLink(nextLink);
        }
    }

    void navigatePrevItem() {
        if (mCurrentIndex > 0) {
            Link prevLink = mLinks.get(--mCurrentIndex);
            handleLink(prevLink);
        }
    }

    // ================================================
    // Private methods

    private void setControlsEnabled() {
        if (isViewAttached()) {
            // A single link hides the arrows. This is decided only in setLinks, not on each
            // navigation.
            if (mSize == 1) {
                getMvpView().showControls(false);
            } else {
                getMvpView().showControls(true);
            }
        }
    }

    private void handleLink(@Nullable Link link) {
        if (link != null) {
            String url = link.getUrl();
            // The id is bumped for every non-null link, deep links included, so any check still
            // running for an earlier link becomes stale.
            final int requestId = ++mRequestId;
            // When no view is attached, a deep link is not opened here and goes through the
            // URL-type check below instead.
            if (DeepLinks.isDeepLink(url) && isViewAttached()) {
                String deepLink = DeepLinks.buildLink(url);
                getMvpView().navigateToDeepLink(deepLink);
                return;
            }
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none, so this must run on a thread with a Looper.
            Handler handler = new Handler();
            // The URL type is resolved on a background thread; the result is handled on this thread.
            UrlTypeRunnable.Callback callback = (targetUrl, targetType) -> {
                Runnable runnable = () -> {
                    // Example: tapping next twice quickly starts checks 2 and 3; if check 2
                    // returns after mRequestId has become 3, its result is dropped.
                    if (isViewAttached() && requestId == mRequestId) {
                        if (UrlTypeRunnable.Type.SITE.equals(targetType) || UrlTypeRunnable.Type.IMAGE.equals(targetType)) {
                            getMvpView().showLink(link);
                        } else {
                            // Any type other than SITE or IMAGE, including null, opens the URL
                            // outside the app.
                            getMvpView().navigateToExternalBrowser(targetUrl);
                        }
                    }
                };
                handler.post(runnable);
            };
            UrlTypeRunnable runnable = new UrlTypeRunnable(url, callback);
            new Thread(runnable).start();
        }
        // This runs after a check is started and for a null link, but not after a deep link, which
        // returns above.
        updateNavigationControls();
    }

    private void updateNavigationControls() {
        if (isViewAttached()) {
            BrowserView view = getMvpView();
            view.setEnabledPrev(mCurrentIndex > 0);
            // Example: with 3 links at index 0, prev is disabled and next enabled; at index 2,
            // prev is enabled and next disabled.
            view.setEnabledNext(mCurrentIndex + 1 < mSize);
        }
    }
}
