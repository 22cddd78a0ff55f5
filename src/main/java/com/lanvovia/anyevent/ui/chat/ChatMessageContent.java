/*
 * Content of a chat message, which reports its own content type.
 */
package com.lanvovia.anyevent.ui.chat;

public interface ChatMessageContent {
  ChatMessageContentType getMessageType();
}
