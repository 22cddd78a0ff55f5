/*
 * Contract through which the presenter renders a discussion thread: the post list or empty state,
 * the current sender, whether posting is allowed, blocking progress for settings actions, menu
 * refresh and closing the screen.
 */
package com.lanvovia.anyevent.ui.discussions.thread;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.BaseLoadingProgressSupportMvpView;
import com.lanvovia.anyevent.ui.chat.ChatMessage;
import com.lanvovia.anyevent.ui.chat.Sender;

import java.util.List;

import org.jetbrains.annotations.NotNull;

interface DiscussionThreadView extends BaseLoadingProgressSupportMvpView
{
	void showDiscussionPosts(@NonNull @NotNull List<ChatMessage> messages);

	/**
	 * isClosed true disables posting; closeMessage gives the reason, or is null when posting is
	 * allowed.
	 */
	void setThreadClosed(boolean isClosed, @Nullable String closeMessage);

	void showEmpty();

	void showImageSent(@NonNull @NotNull ChatMessage message);

	void setCurrentUser(@Nullable Sender sender);

	void showBlockingLoadingProgress(@NonNull @NotNull String text);

	void hideBlockingLoadingProgress();

	void invalidateMenu();

	void close();
}
