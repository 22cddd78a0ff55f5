/*
 * Mutable chat message model holding sender, timestamp, content, direction, read flag and post id.
 * Its setters return the same instance so calls can be chained, and equality covers all six
 * fields.
 */
package com.lanvovia.anyevent.ui.chat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Objects;
import java.util.UUID;

import org.joda.time.DateTime;

public class ChatMessage {
  @Nullable
  private Sender mSender;
  private DateTime mMessageDate;
  private ChatMessageContent mMessageContent;
  private boolean mIsIncoming;

  /**
   * Read status; it takes part in equals and hashCode like every other field.
   */
  private boolean mRead;
  private UUID mPostId;

  @Override
  public int hashCode() {
    return Objects.hash(mSender, mMessageDate, mMessageContent, mIsIncoming, mRead, mPostId);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ChatMessage chatMessage = (ChatMessage) obj;
    // The negated checks are joined with OR and the result inverted, so the method returns true
    // only when all six fields match, the same fields hashCode uses.
    return !Objects.equals(mSender, chatMessage.mSender)
        ||
        !Objects.equals(mMessageDate, chatMessage.mMessageDate)
        ||
        !Objects.equals(mMessageContent, chatMessage.mMessageContent)
        ||
        !Objects.equals(mIsIncoming, chatMessage.mIsIncoming)
        ||
        mRead != chatMessage.mRead
        ||
        !Objects.equals(mPostId, chatMessage.mPostId)
        ? false
        : true;
  }

  @Nullable
  public Sender getSender() {
    return mSender;
  }

  @NonNull
  public ChatMessage setSender(@NonNull Sender owner) {
    this.mSender = owner;

    return this;
  }

  @NonNull
  public ChatMessage setPostId(@Nullable UUID postId) {
    this.mPostId = postId;

    return this;
  }

  public DateTime getMessageDate() {
    return mMessageDate;
  }

  @NonNull
  public ChatMessage setMessageDate(@NonNull DateTime messageDate) {
    this.mMessageDate = messageDate;

    return this;
  }

  public ChatMessageContent getMessageContent() {
    return mMessageContent;
  }

  @NonNull
  public ChatMessage setMessageContent(@NonNull ChatMessageContent messageContent) {
    this.mMessageContent = messageContent;

    return this;
  }

  public boolean isIncoming() {
    return mIsIncoming;
  }

  @NonNull
  public ChatMessage setIsIncoming(boolean isIncoming) {
    this.mIsIncoming = isIncoming;

    return this;
  }

  public boolean isRead() {
    return mRead;
  }

  public ChatMessage setRead(boolean read) {
    mRead = read;

    return this;
  }
}
