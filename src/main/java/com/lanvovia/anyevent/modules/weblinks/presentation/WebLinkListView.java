/*
 * Lists what the presenter can ask of the list screen: loading, error, content and empty states,
 * three ways to leave the list, and a disclaimer prompt shown before an external link opens.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.browser.presentation.Link;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

public interface WebLinkListView extends MvpView {
    void showLoadingProgress();

    void hideLoadingProgress();

    void showError(@NonNull String error);

    void showWebLinks(@NonNull List<WebLinkViewModel> webLinks);

    void showEmptyView();

    /**
     * position indexes into links, which holds only internal links.
     */
    void navigateToInternalBrowser(@NonNull List<Link> links, int position);

    void navigateToExternalBrowser(@NonNull String url);

    void showRedirectDisclaimer(@NonNull CharSequence disclaimer, @NonNull String url);

    void navigateToDeepLink(@NonNull String deepLink);
}
