/*
 * Extends the platform link span with an underline switch and an optional click intent, both set
 * after construction through package-level setters. The two values are written to a Parcel after
 * the base span's data, and CREATOR rebuilds them in that same order. A click starts the stored
 * intent when one is set and otherwise falls back to the base span's behaviour.
 */
package com.lanvovia.anyevent.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import timber.log.Timber;

/**
 * {@link android.text.style.URLSpan} expanded to handle additional properties such as underline.
 */
class UrlSpan extends URLSpan {

  private boolean mShowUnderline;
  private Intent mClickIntent;

  public static final Parcelable.Creator<UrlSpan> CREATOR
      = new Parcelable.Creator<UrlSpan>() {

    @Override
    public UrlSpan createFromParcel(Parcel in) {
      return new UrlSpan(in);
    }

    @Override
    public UrlSpan[] newArray(int size) {
      return new UrlSpan[size];
    }
  };

  UrlSpan(@Nullable String url) {
    super(url);
  }

  private UrlSpan(Parcel src) {
    super(src);
    // Reads the fields in exactly the order writeToParcel writes them; any other order would
    // misread the boolean or the intent.
    mShowUnderline = src.readInt() == 1;
    mClickIntent = src.readParcelable(Intent.class.getClassLoader());
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(mShowUnderline ? 1 : 0);
    dest.writeParcelable(mClickIntent, 0);
  }

  @Override
  public void onClick(View widget) {
    if (mClickIntent == null) {
      super.onClick(widget);
    } else {
      try {
        widget.getContext().startActivity(mClickIntent);
      } catch (ActivityNotFoundException e) {
        // A missing handler is only logged as a warning rather than thrown, so the click then does
        // nothing.
        Timber.w("Activity was not found for intent %s", mClickIntent.toString());
      }
    }
  }

  @Override
  public void updateDrawState(@NonNull TextPaint ds) {
    super.updateDrawState(ds);
    // Set after the base call so this flag decides the underline instead of whatever the base draw
    // state applied.
    ds.setUnderlineText(mShowUnderline);
  }

  void setShowUnderline(boolean showUnderline) {
    mShowUnderline = showUnderline;
  }

  void setClickIntent(@Nullable Intent clickIntent) {
    mClickIntent = clickIntent;
  }
}
