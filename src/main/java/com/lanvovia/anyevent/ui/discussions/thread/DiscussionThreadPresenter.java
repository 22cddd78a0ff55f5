/*
 * Drives a single discussion thread screen. loadData or updateData fetches the thread, its posts,
 * the current user and the attendee profile from DataManager in one combined request, maps each
 * post to a ChatMessage, and pushes the results to the attached DiscussionThreadView on the main
 * thread. The thread, user, profile and image contents are then kept in fields that later calls
 * read. Until a load succeeds, sendMessage and revertNotification do nothing, and
 * isEnabledNotification, hasSettingsPermission and isThreadActive return false. Sending,
 * archiving, closing and notification changes write through DataManager and report back through
 * the view, and each subscription is registered with addDisposableToDispose.
 */
package com.lanvovia.anyevent.ui.discussions.thread;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionPostStatus;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.DiscussionThreadStatus;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.chat.ChatMessage;
import com.lanvovia.anyevent.ui.chat.ImageMessageContent;
import com.lanvovia.anyevent.ui.chat.ChatMessageContent;
import com.lanvovia.anyevent.ui.chat.Sender;
import com.lanvovia.anyevent.ui.chat.TextMessageContent;
import com.lanvovia.anyevent.ui.gallery.GalleryImage;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.tuple.Triple;
import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

import timber.log.Timber;

class DiscussionThreadPresenter extends BaseRxPresenter<DiscussionThreadView>
{
	private final DataManager mDataManager;
	/**
	 * Assigned by handleThread after a successful load and null before that.
	 */
	private DiscussionThread mThread;
	private User mCurrentUser;
	private AttendeeProfile mCurrentAttendee;
	/**
	 * Gates the sync request after a successful send; it starts true and nothing in this class
	 * resets it.
	 */
	private boolean mNeedSync = true;
	/**
	 * Image contents of the shown posts in insertion order. That order defines the positions
	 * returned by getImagePosition and the sequence from getGalleryImages.
	 */
	private Set<ImageMessageContent> mImages = new LinkedHashSet<>();

	@Inject
	DiscussionThreadPresenter(@NonNull Context context, @NonNull DataManager dataManager)
	{
		super(context);
		mDataManager = dataManager;
	}

	public boolean isEnabledNotification()
	{
		return mThread != null && mThread.isEnabledNotifications();
	}

	public void revertNotification()
	{
		if (mThread != null)
		{
			// Keeps the instance being toggled, so the error path reverts that same object even if
			// a reload has replaced mThread in the meantime.
			final DiscussionThread thread = mThread;
			final boolean previouslyEnabled = thread.isEnabledNotifications();
			// Flipped before the update is saved so the menu can reflect it at once; the error
			// handler restores previouslyEnabled.
			mThread.setEnabledNotifications(!mThread.isEnabledNotifications());
			addDisposableToDispose(mDataManager.updateDiscussionThread(mThread)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(discussionThread ->
					{
						SyncActions.syncNow(mDataManager.getCurrentConferenceId());
						if (isViewAttached())
						{
							getMvpView().invalidateMenu();
						}
					},
					throwable ->
					{
						thread.setEnabledNotifications(previouslyEnabled);
						if (isViewAttached())
						{
							getMvpView().invalidateMenu();
						}
						handleError(throwable);
					}));
		}
	}

	/**
	 * Shows the loading indicator first, whereas updateData refreshes without it.
	 */
	void loadData(@NonNull @NotNull UUID threadId)
	{
		if (isViewAttached())
		{
			getMvpView().showLoadingProgress();
		}
		loadThreadPosts(threadId);
	}

	void updateData(@NonNull @NotNull UUID threadId)
	{
		loadThreadPosts(threadId);
	}

	long getConferenceId()
	{
		return mDataManager.getCurrentConferenceId();
	}

	@NonNull
	Collection<GalleryImage> getGalleryImages()
	{
		return CollectionUtils.collect(mImages, this::createGalleryImage);
	}

	int getImagePosition(@NotNull @NonNull Uri imageUri)
	{
		// Index in the iteration order of mImages, or -1 when no image has this Uri, so it lines
		// up with the list from getGalleryImages.
		return IterableUtils.indexOf(mImages, e -> Objects.equals(imageUri, e.getImageUri()));
	}

	boolean hasSettingsPermission()
	{
		// Only the thread's moderator, matched by attendee id against the current profile, may
		// change the thread settings.
		return mCurrentAttendee != null && mThread != null && mThread.getModerator() != null
			&& mCurrentAttendee.getId().equals(mThread.getModerator().getId());
	}

	void archiveDiscussion()
	{
		changeThreadStatus(mDataManager.archiveDiscussionThread(mThread));
	}

	void closeDiscussion()
	{
		changeThreadStatus(mDataManager.closeDiscussionThread(mThread));
	}

	void sendMessage(@NonNull @NotNull ChatMessage message)
	{
		if (mThread == null)
		{
			return;
		}

		// The post gets a random id on the client before saving; for images that id also becomes
		// the transition name.
		final DiscussionPost post = new DiscussionPost();
		post.setId(UUID.randomUUID());
		post.setThread(mThread);
		post.setCreated(DateTime.now());
		post.setStatus(DiscussionPostStatus.NORMAL);

		// Only text and image contents are sent; any other content type falls through and nothing
		// is saved.
		if (message.getMessageContent() instanceof TextMessageContent)
		{
			post.setMessage(((TextMessageContent) message.getMessageContent()).getMessage());
			addDisposableToDispose(mDataManager.createDiscussionPost(post)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(discussionPost -> onMessageSuccessfullySent(message),
					this::handleError));
		}
		else if (message.getMessageContent() instanceof ImageMessageContent)
		{
			// The picked Uri must resolve to a file; when it does not, the user sees an error and
			// nothing is saved.
			final File imageFile = FileUtil.getFile(mContext, ((ImageMessageContent) message.getMessageContent()).getImageUri());
			if (imageFile == null)
			{
				if (isViewAttached())
				{
					getMvpView().showError(mContext.getString(R.string.error_loading_image_from_gallery));
				}
				return;
			}
			final Uri localImageUri = Uri.fromFile(imageFile);
			final ImageMessageContent messageContent = new ImageMessageContent(localImageUri, post.getId().toString());
			// Swaps in content with a file Uri so the view, the image set and the stored image URL
			// all point at the local copy. It enters mImages before the save completes, so the
			// gallery shows it right away.
			message.setMessageContent(messageContent);
			mImages.add(messageContent);
			post.setImageUrl(localImageUri.toString());
			addDisposableToDispose(mDataManager.createDiscussionPost(post)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(discussionPost -> onMessageSuccessfullySent(message),
					this::handleError));
		}
	}

	void onThreadOpened(@NonNull @NotNull UUID threadId, boolean closeOnOpen)
	{
		// Marks the thread read on the io scheduler and only logs errors. closeOnOpen lets a
		// caller mark the thread read and dismiss the screen in one step.
		addDisposableToDispose(mDataManager.getDiscussionThread(threadId)
			.flatMapSingle(mDataManager::markAsRead)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(discussionThread ->
				{
					Timber.v("Reset update status of thread %s", threadId);
					if (closeOnOpen && isViewAttached())
					{
						getMvpView().close();
					}
				},
				Timber::e));
	}

	void onModuleChanged(long moduleItemId)
	{
		// No schedulers are set, so the callbacks run on whatever thread DataManager emits on;
		// they only log.
		addDisposableToDispose(mDataManager.getDiscussionModule(moduleItemId)
			.flatMapSingle(discussionModuleResult -> mDataManager.resetUpdateStatus(discussionModuleResult.getModule()))
			.subscribe(module -> Timber.v("onModuleChanged: resetUpdateStatus success")
				, throwable -> Timber.e(throwable, "onModuleChanged")));
	}

	void onThreadDeleted()
	{
		if (isViewAttached())
		{
			getMvpView().close();
		}
	}

	boolean isThreadActive()
	{
		return mThread != null && DiscussionThreadStatus.ACTIVE.equals(mThread.getStatus());
	}

	@NonNull
	Set<ImageMessageContent> getImages()
	{
		return mImages;
	}

	private void loadThreadPosts(@NonNull @NotNull UUID threadId)
	{
		// Cleared first so a reload does not append the same images a second time.
		mImages.clear();
		// cache() subscribes to getCurrentUser once and replays that user to every per-post zip
		// below, rather than querying once per post.
		Observable<User> currentUserObservable = mDataManager.getCurrentUser()
			.toObservable()
			.cache();
		addDisposableToDispose(Single.zip(mDataManager.getDiscussionPosts(threadId)
					.toObservable()
					.flatMapIterable(discussionPosts -> discussionPosts)
					.flatMap(discussionPost -> mDataManager.getAttendee(discussionPost.getAuthorAttendeeId())
						.switchIfEmpty(Maybe.just(EmptyEntities.ATTENDEE))
						.toObservable()
						.zipWith(currentUserObservable, (attendee, user) -> mapPost(discussionPost, attendee, user)))
					.toList(),
				Maybe.zip(mDataManager.getCurrentAttendeeProfile(),
					mDataManager.getCurrentUser(),
					(attendeeProfile, user) ->
					{
						mCurrentAttendee = attendeeProfile;
						mCurrentUser = user;
						return attendeeProfile;
					})
					.toSingle(),
				mDataManager.getDiscussionThread(threadId).toSingle(),
				Triple::of)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(triple ->
				{
					if (isViewAttached())
					{
						getMvpView().hideLoadingProgress();
					}
					// Messages are handled before handleThread assigns mThread, so during this
					// step mThread still holds the previous thread or null.
					handleMessages(triple.getLeft());
					handleUser();
					handleThread(triple.getRight());
				},
				this::handleLoadError));
	}

	@NonNull
	private GalleryImage createGalleryImage(@NonNull ImageMessageContent content)
	{
		// The gallery entry uses the content's Uri and transition name and is tagged with the
		// current thread id.
		return new GalleryImage("", content.getImageUri().toString(), content.getTransitionName(), true, true, mThread.getId());
	}

	/**
	 * Shared by archive and close. Blocking progress shows while the request runs and the screen
	 * closes on success; handleError also hides that progress on failure.
	 */
	private void changeThreadStatus(@NonNull Single<DiscussionThread> threadSingle)
	{
		if (isViewAttached())
		{
			getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.discussion_settings_progress_text));
		}
		addDisposableToDispose(threadSingle.observeOn(AndroidSchedulers.mainThread())
			.subscribe(discussionThread ->
				{
					if (isViewAttached())
					{
						DiscussionThreadView view = getMvpView();
						view.hideBlockingLoadingProgress();
						view.close();
					}
				}, this::handleError));
	}

	private void onMessageSuccessfullySent(@NonNull @NotNull ChatMessage message)
	{
		if (isViewAttached())
		{
			getMvpView().showImageSent(message);
		}
		if (mNeedSync)
		{
			SyncActions.syncNow(mDataManager.getCurrentConferenceId());
		}
	}

	private void handleThread(@NonNull DiscussionThread discussionThread)
	{
		mThread = discussionThread;

		if (isViewAttached())
		{
			DiscussionThreadView view = getMvpView();
			// Closed takes precedence for the message: a closed thread viewed by a private
			// attendee shows the closed text. Either condition disables posting, and a missing
			// profile counts as forbidden.
			boolean isClosed = DiscussionThreadStatus.CLOSED.equals(mThread.getStatus());
			boolean isForbidden = mCurrentAttendee == null || mCurrentAttendee.isPrivateAttendee();
			String message = null;
			if (isClosed)
			{
				message = mContext.getString(R.string.discussion_msg_closed);
			}
			else if (isForbidden)
			{
				message = mContext.getString(R.string.discussion_msg_private_attendee_posts_forbidden);
			}
			view.setThreadClosed(isClosed || isForbidden, message);
		}
	}

	private void handleUser()
	{
		if (isViewAttached())
		{
			Sender sender = new Sender(mCurrentUser.getFirstName(), mCurrentUser.getLastName(), mCurrentUser.getAvatarUrl());
			getMvpView().setCurrentUser(sender);
		}
	}

	/**
	 * Load failures show a fixed message, while handleError below derives one from the throwable
	 * with a network fallback text.
	 */
	private void handleLoadError(@NonNull @NotNull Throwable throwable)
	{
		Timber.e(throwable);
		if (isViewAttached())
		{
			DiscussionThreadView view = getMvpView();
			view.hideLoadingProgress();
			view.hideBlockingLoadingProgress();
			view.showError(mContext.getString(R.string.error_message_load));
		}
	}

	private void handleError(@NonNull @NotNull Throwable throwable)
	{
		Timber.e(throwable);
		if (isViewAttached())
		{
			DiscussionThreadView view = getMvpView();
			view.hideLoadingProgress();
			view.hideBlockingLoadingProgress();
			view.showError(NetworkUtil.getErrorMessage(throwable, mContext.getString(R.string.error_java_net_error)));
		}
	}

	private void handleMessages(@NonNull @NotNull List<ChatMessage> chatMessages)
	{
		if (isViewAttached())
		{
			DiscussionThreadView view = getMvpView();
			// An empty result shows the empty state and leaves mImages empty.
			if (chatMessages.isEmpty())
			{
				view.showEmpty();
			}
			else
			{
				// Collect image contents in chronological order for the gallery
				final ArrayList<ChatMessage> filtered = new ArrayList<>(chatMessages);
				// Works on a copy, so the list given to showDiscussionPosts keeps every message in
				// its original order while only image posts are appended to mImages.
				CollectionUtils.filter(filtered, e -> e.getMessageContent() instanceof ImageMessageContent);
				Collections.sort(filtered, (e1, e2) -> e1.getMessageDate().compareTo(e2.getMessageDate()));
				CollectionUtils.collect(filtered,
					chatMessage -> (ImageMessageContent) chatMessage.getMessageContent(),
					mImages);
				view.showDiscussionPosts(chatMessages);
			}
		}
	}

	private ChatMessage mapPost(@NonNull @NotNull DiscussionPost discussionPost, @NonNull @NotNull Attendee attendee, @NonNull @NotNull User user)
	{
		long currentAttendeeId = mDataManager.getCurrentAttendeeId();
		// A post is outgoing when its author id equals the current attendee id. For example,
		// current attendee 42 and author 42 give isIncoming false, so the sender comes from the
		// current User rather than the looked-up attendee.
		boolean isIncoming = discussionPost.getAuthorAttendeeId() != currentAttendeeId;
		ChatMessage chatMessage = new ChatMessage().setPostId(discussionPost.getId())
			.setIsIncoming(isIncoming)
			.setMessageDate(discussionPost.getCreated())
			.setRead(discussionPost.isRead());

		DiscussionPostStatus postStatus = discussionPost.getStatus();
		ChatMessageContent message;
		// Archived and inappropriate posts show placeholder text even when they carry an image, so
		// they never reach the image set.
		if (DiscussionPostStatus.ARCHIVED.equals(postStatus) || DiscussionPostStatus.INAPPROPRIATE.equals(postStatus))
		{
			message = new TextMessageContent(mContext.getString(R.string.discussion_post_archived));
		}
		else
		{
			// A non-null image URL makes this an image post, with the post id as transition name
			// to match the one set when sending.
			if (discussionPost.getImageUrl() != null)
			{
				message = new ImageMessageContent(Uri.parse(discussionPost.getImageUrl()), discussionPost.getId().toString());
			}
			else
			{
				message = new TextMessageContent(discussionPost.getMessage());
			}
		}

		Sender authorAttendee;
		if (!isIncoming)
		{
			authorAttendee = new Sender(user.getFirstName(), user.getLastName(), user.getAvatarUrl());
		}
		else
		{
			if (EmptyEntities.ATTENDEE.equals(attendee))
			{
				authorAttendee = new Sender(discussionPost.getAuthorFirstName(), discussionPost.getAuthorLastName(), discussionPost.getAuthorAvatar());
			}
			else
			{
				authorAttendee = new Sender(attendee.getFirstName(), attendee.getLastName(), attendee.getAvatarUrl());
			}
		}

		chatMessage.setMessageContent(message);
		chatMessage.setSender(authorAttendee);
		return chatMessage;
	}
}
