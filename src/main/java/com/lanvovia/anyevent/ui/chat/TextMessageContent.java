/*
 * Text payload of a chat message, holding a possibly null message string; its type is always TEXT,
 * and equality compares only that string.
 */
package com.lanvovia.anyevent.ui.chat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Objects;

public class TextMessageContent implements ChatMessageContent {

  @Nullable
  private final String mMessage;

  public TextMessageContent(@Nullable String message) {
    mMessage = message;
  }

  @NonNull
  @Override
  public ChatMessageContentType getMessageType() {
    return ChatMessageContentType.TEXT;
  }

  @Override
  public int hashCode() {
    // Objects.hash over one field gives 31 plus the string's hash, or 31 when the message is null.
    return Objects.hash(mMessage);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TextMessageContent that = (TextMessageContent) o;

    return Objects.equals(mMessage, that.mMessage);
  }

  @Nullable
  public String getMessage() {
    return mMessage;
  }
}
