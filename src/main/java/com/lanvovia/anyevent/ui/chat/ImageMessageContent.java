/*
 * Immutable image payload of a chat message: the image URI plus the transition name given to the
 * view that shows it. Its type is always IMAGE, which is what lets the message row cast content to
 * this class. Two instances are equal when both fields are equal.
 */
package com.lanvovia.anyevent.ui.chat;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Objects;

public class ImageMessageContent implements ChatMessageContent {

  @NonNull
  private final Uri mImageUri;
  @NonNull
  private final String mTransitionName;

  public ImageMessageContent(@NonNull Uri imageUri, @NonNull String transitionName) {
    mImageUri = imageUri;
    mTransitionName = transitionName;
  }

  @NonNull
  @Override
  public ChatMessageContentType getMessageType() {
    return ChatMessageContentType.IMAGE;
  }

  @Override
  public int hashCode() {
    return Objects.hash(mImageUri, mTransitionName);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final ImageMessageContent that = (ImageMessageContent) o;

    return Objects.equals(mImageUri, that.mImageUri)
            && Objects.equals(mTransitionName, that.mTransitionName);
  }

  @NonNull
  public Uri getImageUri() {
    return mImageUri;
  }

  @NonNull
  public String getTransitionName() {
    return mTransitionName;
  }
}
