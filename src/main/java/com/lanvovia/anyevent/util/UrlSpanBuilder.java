/*
 * Collects a URL, an underline flag and an optional click intent through chained setters, then
 * build copies them into a new UrlSpan; the underline defaults to false and the intent to null.
 */
package com.lanvovia.anyevent.util;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.style.URLSpan;

/**
 * Builder for UrlSpan.
 */
public final class UrlSpanBuilder {

  private String mUrl;
  private boolean mUnderline;
  private Intent mIntent;

  public UrlSpanBuilder(@NonNull String url) {
    mUrl = url;
  }

  @NonNull
  public UrlSpanBuilder clickIntent(@NonNull Intent intent) {
    mIntent = intent;
    return this;
  }

  @NonNull
  public UrlSpanBuilder underline(boolean underline) {
    mUnderline = underline;
    return this;
  }

  public URLSpan build() {
    // The constructor's @NonNull is only an annotation, so a null URL is still caught here when
    // the span is built.
    if (mUrl == null) {
      throw new IllegalArgumentException("No url provided for span");
    }

    UrlSpan span = new UrlSpan(mUrl);
    span.setShowUnderline(mUnderline);
    span.setClickIntent(mIntent);
    return span;
  }
}
