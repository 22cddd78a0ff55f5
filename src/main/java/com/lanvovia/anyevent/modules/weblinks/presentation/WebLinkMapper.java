/*
 * Converts a domain web link into the presentation WebLink by copying its name, URL and external
 * browser flag.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkDomain;

public final class WebLinkMapper {
    @NonNull
    public static WebLink mapFromDomain(@NonNull WebLinkDomain webLinkDomain) {
        return new WebLink(webLinkDomain.getName(), webLinkDomain.getUrl(),
                webLinkDomain.shouldUseExternalBrowser());
    }
}
