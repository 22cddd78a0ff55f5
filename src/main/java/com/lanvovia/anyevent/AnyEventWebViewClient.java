/*
 * Intercepts navigation in a WebView and sends each URL somewhere else: phone links to a dialer,
 * mailto links to an email composer, http and https links to the in-app browser activity, and
 * recognized deep links to their handler. Both shouldOverrideUrlLoading overloads call
 * overrideUrl, so the string form and the request form behave the same. Returning true stops the
 * WebView from loading the URL itself.
 */
package com.lanvovia.anyevent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.IntentUtil;

import timber.log.Timber;

public class AnyEventWebViewClient extends WebViewClient {

  @Override
  @Deprecated
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return overrideUrl(view, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    return overrideUrl(view, request.getUrl().toString());
  }

  /**
   * Prefixes are checked in this order, and only an empty URL returns false and lets the WebView
   * load it. Any other unmatched URL, for example one starting "ftp:", is only logged at verbose
   * level and still returns true, so nothing loads.
   */
  private boolean overrideUrl(@NonNull WebView view, @NonNull String url) {
    Context context = view.getContext();

    if (url.startsWith("tel:")) {
      openDialerApp(context, url);

    } else if (url.startsWith("mailto:")) {
      openEmailApp(context, url);

    } else if (url.startsWith("http:") || url.startsWith("https:")) {
      openInternalBrowser(context, url);

    } else if (DeepLinks.isDeepLink(url)) {
      DeepLinks.openDeepLink(context, url);

    } else if (TextUtils.isEmpty(url)) {
      return false;

    } else {
      Timber.v(url);
    }

    return true;
  }

  /**
   * If no app can handle the dial intent, a short toast is shown instead of letting the exception
   * escape.
   */
  private void openDialerApp(@NonNull Context context, @NonNull String url) {
    Intent intent = IntentUtil.getDialerIntent(Uri.parse(url));
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Timber.e(e);
      Toast.makeText(context, com.tipmedcom.cony.mobile.R.string.note_error_no_dialer_app, Toast.LENGTH_SHORT).show();
    }
  }

  private void openEmailApp(@NonNull Context context, @NonNull String url) {
    // The subject and body come from the mailto query parameters; when one is absent its getter
    // returns null and that null is passed to the intent builder.
    MailTo mailTo = MailTo.parse(url);

    String to = mailTo.getTo();
    String subject = mailTo.getSubject();
    String body = mailTo.getBody();
    Intent intent = IntentUtil.getEmailShareIntent(new String[]{to}, subject, body, null);

    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Timber.e(e);
      Toast.makeText(context, com.tipmedcom.cony.mobile.R.string.note_error_no_email_app, Toast.LENGTH_SHORT).show();
    }
  }

  private void openInternalBrowser(@NonNull Context context, @NonNull String url) {
    context.startActivity(BrowserActivity.getStartIntent(context, url));
  }
}
