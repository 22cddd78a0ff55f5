/*
 * Kinds of chat message content that a ChatMessageContent can report.
 */
package com.lanvovia.anyevent.ui.chat;

public enum ChatMessageContentType {
  NONE,
  IMAGE,
  TEXT,
  FILE
}
