/*
 * Compound chat view that shows dated messages in a RecyclerView above a send panel for text or
 * one attached image. Messages are inserted in date order, and each calendar day gets a header
 * item before it. mDates keeps one date per adapter item in the same order, and mHeaderDates keeps
 * the days that already have headers, so the adapter and both lists must always change together.
 * Sending builds an outgoing ChatMessage and passes it to MessageSentListener; when that returns
 * true, the controls stay disabled until onSendSuccessfully or onSendFailed, and only
 * onSendSuccessfully adds the message to the list. Views are bound in onFinishInflate, unbound on
 * detach and bound again on attach.
 */
package com.lanvovia.anyevent.ui.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class Chat extends LinearLayout {

  @BindView(R.id.rvChatMessages)
  RecyclerView mRvChatMessages;
  @BindView(R.id.etMessage)
  EditText mEtMessage;
  @BindView(R.id.btnSendMessage)
  ImageButton mBtnSend;
  @BindView(R.id.btnAttachFile)
  ImageButton mBtnAttach;
  @BindView(R.id.ivEmptyIcon)
  ImageView mIvEmptyIcon;
  @BindView(android.R.id.empty)
  LinearLayout mEmptyView;
  @BindView(R.id.flBottomContainer)
  FrameLayout mFlBottomContainer;

  @BindView(R.id.llSendMessagePanel)
  LinearLayout mLlSendMessagePanel;

  /**
   * Inflated from the chatBottomOverlayLayout attribute. It stays null when the attribute is
   * absent, and then setInputEnabled does nothing.
   */
  View mBottomOverlay;

  /**
   * Looked up inside the overlay by the chatDisabledTextId attribute; it is null when the overlay
   * has no view with that id.
   */
  private TextView mTvDisabledMessage;

  private FastItemAdapter<AbstractItem> mItemAdapter;
  private LinearLayoutManager mLayoutManager;

  /**
   * Holds one date per adapter item, in adapter order; a header stores the start of its day.
   * It must be updated with every adapter insert, or position lookup breaks.
   */
  private List<DateTime> mDates;
  /**
   * Calendar days that already have a header. dateHeaderExists scans it linearly, and set clears
   * it together with mDates.
   */
  private List<LocalDate> mHeaderDates;
  @Nullable
  private Sender mCurrentUser;
  @Nullable
  private OnAttachFileClickListener mAttachFileClickListener;
  /**
   * While non-null, sendMessage produces an image message, text input stays disabled, and the
   * value is kept across state saves through SavedState.
   */
  @Nullable
  private Uri mImageUri;
  @Nullable
  private OnReadMessageListener mOnReadMessageListener;
  @Nullable
  private Chat.MessageSentListener mMessageSentListener;

  private Unbinder mUnbinder;

  /**
   * Inflates chat_view into this layout, then reads two resource ids and recycles the TypedArray.
   * The overlay is inflated without a parent because the container it goes into is only bound
   * later, in onFinishInflate.
   */
  public Chat(@NonNull Context context, @NonNull AttributeSet attrs) {
    super(context, attrs);
    View.inflate(getContext(), R.layout.chat_view, this);
    final TypedArray a = context.obtainStyledAttributes(attrs, com.lanvovia.anyevent.R.styleable.ChatView, 0, 0);
    int bottomOverlayLayoutId = a.getResourceId(com.lanvovia.anyevent.R.styleable.ChatView_chatBottomOverlayLayout, 0);
    int disabledTextResId = a.getResourceId(com.lanvovia.anyevent.R.styleable.ChatView_chatDisabledTextId, 0);
    a.recycle();

    if (bottomOverlayLayoutId != 0) {
      mBottomOverlay = View.inflate(getContext(), bottomOverlayLayoutId, null);
      mTvDisabledMessage = mBottomOverlay.findViewById(disabledTextResId);
    } else {
      Timber.v("Disabled text input layout is not specified");
    }
  }

  @Nullable
  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    savedState.mImageUri = mImageUri;
    return savedState;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // State that this view did not write goes to the superclass unchanged.
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    mImageUri = savedState.mImageUri;
    // Calling setImageUri also reloads the thumbnail and disables text input, so the
    // attached-image UI is restored, not just the field.
    if (mImageUri != null) {
      setImageUri(mImageUri);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Every bound field used below becomes non-null only after this call.
    mUnbinder = ButterKnife.bind(this);

    if (mBottomOverlay != null) {
      mFlBottomContainer.addView(mBottomOverlay);
    }

    mItemAdapter = new FastItemAdapter<>();

    mLayoutManager = new LinearLayoutManager(getContext());
    // Stacking from the end keeps the last, newest messages at the bottom when the list is shorter
    // than the screen.
    mLayoutManager.setStackFromEnd(true);

    mRvChatMessages.setLayoutManager(mLayoutManager);
    // With no item animator, header and message inserts appear at once.
    mRvChatMessages.setItemAnimator(null);
    mRvChatMessages.setAdapter(mItemAdapter);

    // Once scrolling stops on an unread message, that message is reported to the read listener,
    // if one is set.
    mRvChatMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Only the last visible item is checked, so an unread message higher on the screen is
          // not reported here.
          int lastVisitedItem = mLayoutManager.findLastVisibleItemPosition();
          if (lastVisitedItem != RecyclerView.NO_POSITION) {
            AbstractItem item = mItemAdapter.getItem(lastVisitedItem);
            if (item instanceof ChatMessageViewModel) {
              ChatMessageViewModel messageViewModel = (ChatMessageViewModel) item;
              // The read flag is not changed here, so the listener is called again each time
              // scrolling stops on the same unread message.
              if (!messageViewModel.isRead() && mOnReadMessageListener != null) {
                mOnReadMessageListener.readMessage(messageViewModel.getMessageData());
              }
            }
          }
        }
      }
    });

    Palette palette = PaletteHolder.getPalette();
    ThemeManager.tintDrawable(mIvEmptyIcon.getBackground(), palette.getSecondaryColor());

    int primaryColor = palette.getPrimaryColor();
    ThemeManager.tintDrawable(mBtnSend.getDrawable(), primaryColor);
    ThemeManager.tintDrawable(mBtnAttach.getDrawable(), primaryColor);

    // The date lists are created only here, so add and set depend on onFinishInflate having run
    // first.
    mDates = new ArrayList<>();
    mHeaderDates = new ArrayList<>();
  }

  /**
   * Places the message by date and adds a day header first when its day has none. Example: with
   * items [header of day D at 00:00, message at D 10:00], a message at D 09:00 gets index 1, after
   * the header and before 10:00.
   */
  public void add(@NonNull ChatMessage message) {
    insert(findMessagePositionByDate(message.getMessageDate()), message);

    hideEmptyView();
  }

  /**
   * Clears the adapter and both date lists, then sorts the given list in place, which reorders the
   * caller's list. Because the list is sorted, each add lands at the end. The empty view is hidden
   * even when the list is empty.
   */
  public void set(@NonNull List<ChatMessage> messageList) {
    hideEmptyView();

    mItemAdapter.clear();
    mDates.clear();
    mHeaderDates.clear();

    sortMessagesByDate(messageList);

    for (ChatMessage chatMessage : messageList) {
      add(chatMessage);
    }

    // When no user was set, the sender of the first outgoing message in date order becomes the
    // current user. If there is none, it stays null and sendMessage only logs an error.
    if (mCurrentUser == null) {
      tryInitCurrentUserFromMessages();
    }
  }

  /**
   * NO_POSITION is ignored, so a value from findLastVisibleItemPosition on an empty list is passed
   * through without harm.
   */
  public void scrollTo(int position) {
    if (position != RecyclerView.NO_POSITION) {
      mRvChatMessages.scrollToPosition(position);
    }
  }

  /**
   * Jumps to the first unread message only when it sits right after the last visible item, and
   * then reports it as read. Otherwise it scrolls to the last visible item, which keeps the
   * current position. Example: last visible 7 and unread at 8 scrolls to 8; unread at 12 scrolls
   * to 7.
   */
  public void scrollToNewMessages() {
    LinearLayoutManager layoutManager = (LinearLayoutManager) mRvChatMessages.getLayoutManager();
    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

    ChatMessageViewModel chatMessageViewModel = findNewMessage();
    if (chatMessageViewModel != null) {
      int newItemPosition = mItemAdapter.getAdapterPosition(chatMessageViewModel);
      if (lastVisibleItemPosition == newItemPosition - 1) {
        mRvChatMessages.scrollToPosition(newItemPosition);
        if (mOnReadMessageListener != null) {
          mOnReadMessageListener.readMessage(chatMessageViewModel.getMessageData());
        }
      } else {
        scrollTo(lastVisibleItemPosition);
      }
    } else {
      scrollTo(lastVisibleItemPosition);
    }
  }

  /**
   * An empty adapter gives -1, which is clamped to 0.
   */
  public void scrollToEnd() {
    int lastPosition = mItemAdapter.getItemCount() - 1;
    mRvChatMessages.scrollToPosition(lastPosition < 0 ? 0 : lastPosition);
  }

  /**
   * No progress indicator is shown; loading only disables the send controls.
   */
  public void showLoadingProgress() {
    setControlsEnabled(false);
  }

  public void hideLoadingProgress() {
    setControlsEnabled(true);
  }

  public void setOnAttachFileClickListener(@Nullable OnAttachFileClickListener listener) {
    mAttachFileClickListener = listener;
  }

  public void showEmptyView() {
    mEmptyView.setVisibility(VISIBLE);
    mRvChatMessages.setVisibility(GONE);
  }

  public void hideEmptyView() {
    mEmptyView.setVisibility(GONE);
    mRvChatMessages.setVisibility(VISIBLE);
  }

  /**
   * Has no effect without an overlay. The message text is applied only when disabling, and only if
   * the overlay has the text view.
   */
  public void setInputEnabled(boolean enabled, @Nullable String message) {
    if (mBottomOverlay != null) {
      if (enabled) {
        mBottomOverlay.setVisibility(GONE);
        mLlSendMessagePanel.setVisibility(VISIBLE);
      } else {
        mBottomOverlay.setVisibility(VISIBLE);
        if (mTvDisabledMessage != null) {
          mTvDisabledMessage.setText(message);
        }
        mLlSendMessagePanel.setVisibility(GONE);
      }
    }
  }

  public void setMessageSentListener(@Nullable MessageSentListener messageSentListener) {
    mMessageSentListener = messageSentListener;
  }

  /**
   * Clears either the typed text or the attached image, depending on which was sent. It then
   * re-enables the controls, adds the confirmed message by its date and scrolls to the end.
   */
  public void onSendSuccessfully(@NonNull ChatMessage message) {
    if (mImageUri == null) {
      mEtMessage.setText(null);
    } else {
      clearAttachedImage();
    }

    hideLoadingProgress();

    add(message);

    scrollToEnd();
  }

  public void onSendFailed() {
    hideLoadingProgress();
  }

  /**
   * Builds an outgoing message dated now. An attached image takes priority over text, and trimmed
   * blank text with no image sends nothing. The message is not added to the list here. The
   * listener's return value decides whether the controls are disabled while the send is pending.
   */
  @OnClick(R.id.btnSendMessage)
  public void sendMessage() {
    boolean messageSent = false;
    if (mCurrentUser != null) {
      ChatMessage chatMessage = new ChatMessage()
          .setMessageDate(new DateTime())
          .setSender(mCurrentUser)
          .setIsIncoming(false);
      if (mImageUri != null) {
        // Each image message gets a new random UUID string.
        chatMessage.setMessageContent(new ImageMessageContent(mImageUri, UUID.randomUUID().toString()));
      } else {
        String messageText = mEtMessage.getText().toString().trim();

        if (!TextUtils.isEmpty(messageText)) {
          chatMessage.setMessageContent(new TextMessageContent(messageText));
        }
      }

      if (chatMessage.getMessageContent() != null && mMessageSentListener != null) {
        messageSent = mMessageSentListener.onMessageSent(chatMessage);
      }
    } else {
      Timber.e("Current user is not set");
    }

    if (messageSent) {
      showLoadingProgress();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A detach unbound the views; binding again makes a re-attached chat usable.
    if (mRvChatMessages == null) {
      mUnbinder = ButterKnife.bind(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // ButterKnife clears the bound view fields here; onAttachedToWindow binds them again.
    mUnbinder.unbind();
  }

  public void setReadMessageListener(@Nullable OnReadMessageListener listener) {
    mOnReadMessageListener = listener;
  }

  /**
   * Shows the image in the attach button and disables text input. Any typed text remains but is
   * ignored by sendMessage while the Uri is set.
   */
  public void setImageUri(@NonNull Uri imageUri) {
    mImageUri = imageUri;
    GlideApp.with(getContext())
        .load(mImageUri)
        .into(mBtnAttach);
    mBtnAttach.setScaleType(ImageView.ScaleType.FIT_CENTER);
    mEtMessage.setHint(R.string.chat_view_hint_type_image_message);
    mEtMessage.setEnabled(false);
  }

  @NonNull
  public FastAdapter<AbstractItem> getAdapter() {
    return mItemAdapter;
  }

  /**
   * The options array depends on whether an image is attached. Index 0 calls onPhotoCapture and 1
   * calls onImageAttach, which do nothing without a listener; any other index clears the attached
   * image.
   */
  @OnClick(R.id.btnAttachFile)
  public void attachFile() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
        .setTitle(R.string.chat_view_hint_type_image_message);

    int optionsArrayId = mImageUri == null
        ? R.array.discussions_attach_image_options
        : R.array.discussions_attach_remove_image_options;

    builder.setItems(optionsArrayId, (dialog, which) -> {
      if (which == 0) {
        if (mAttachFileClickListener != null) {
          mAttachFileClickListener.onPhotoCapture();
        }
      } else if (which == 1) {
        if (mAttachFileClickListener != null) {
          mAttachFileClickListener.onImageAttach();
        }
      } else {
        clearAttachedImage();
      }
    });
    builder.create().show();
  }

  @Nullable
  public Sender getCurrentUser() {
    return mCurrentUser;
  }

  public void setCurrentUser(@Nullable Sender currentUser) {
    mCurrentUser = currentUser;
  }

  /**
   * Reverses setImageUri: it restores the hint and text input, clears the Glide target before
   * setting the icon, and re-tints the icon with the palette's primary color.
   */
  private void clearAttachedImage() {
    mEtMessage.setHint(R.string.chat_view_hint_type_message);
    mEtMessage.setEnabled(true);

    GlideApp.with(getContext()).clear(mBtnAttach);

    mBtnAttach.setImageResource(R.drawable.ic_attach_file_black_24dp);

    mBtnAttach.setScaleType(ImageView.ScaleType.CENTER);
    ThemeManager.tintDrawable(mBtnAttach.getDrawable(), PaletteHolder.getPalette().getPrimaryColor());

    mImageUri = null;
  }

  private void sortMessagesByDate(@NonNull List<ChatMessage> messageList) {
    // Sorts ascending by date. Collections.sort is stable, so messages with equal dates keep their
    // given order.
    Collections.sort(messageList, (lhs, rhs) -> lhs.getMessageDate().compareTo(rhs.getMessageDate()));
  }

  /**
   * Linear scan returning the index of the first entry strictly later than messageDate, or the
   * list size when none is later, so equal dates go after existing ones. The early return relies
   * on the adapter count matching mDates.size().
   */
  private int findMessagePositionByDate(@NonNull DateTime messageDate) {
    if (mItemAdapter.getAdapterItemCount() == 0) {
      return 0;
    }

    int index = 0;
    for (DateTime date : mDates) {
      // Insert before the first entry with a later date
      if (messageDate.compareTo(date) < 0) {
        return index;
      }
      ++index;
    }
    return index;
  }

  /**
   * Returns the message's adapter index. When a header is added, it takes index and the message
   * moves to index + 1. Example: an empty list and a message at D 10:00 give header 0 (D 00:00)
   * and message 1, with mDates [D 00:00, D 10:00].
   */
  private int insert(int index, @NonNull ChatMessage message) {
    int resultIndex = index;
    DateTime messageDate = message.getMessageDate();

    // Add header for messageDate
    LocalDate localDate = messageDate.toLocalDate();
    if (!dateHeaderExists(localDate)) {
      ChatMessageDateHeaderViewModel dateHeader = createHeader(messageDate);

      mHeaderDates.add(localDate);

      // The header gets the start of its day so the date lookup places every message of that day after it.
      mDates.add(resultIndex, messageDate.withTimeAtStartOfDay());
      mItemAdapter.add(resultIndex, dateHeader);

      ++resultIndex;
    }

    ChatMessageViewModel messageModel = new ChatMessageViewModel(message);
    mItemAdapter.add(resultIndex, messageModel);
    mDates.add(resultIndex, messageDate);

    return resultIndex;
  }

  /**
   * Linear in the number of days with headers; it matches with compareTo equal to zero.
   */
  private boolean dateHeaderExists(@NonNull LocalDate messageDate) {
    for (LocalDate date : mHeaderDates) {
      if (date.compareTo(messageDate) == 0) {
        return true;
      }
    }
    return false;
  }

  @NonNull
  private ChatMessageDateHeaderViewModel createHeader(@NonNull DateTime date) {
    return new ChatMessageDateHeaderViewModel()
        .setDate(date);
  }

  private void tryInitCurrentUserFromMessages() {
    for (AbstractItem item : mItemAdapter.getAdapterItems()) {
      if (item instanceof ChatMessageViewModel) {
        ChatMessageViewModel chatMessage = (ChatMessageViewModel) item;
        if (!chatMessage.getMessageData().isIncoming()) {
          mCurrentUser = chatMessage.getMessageData().getSender();
          return;
        }
      }
    }
  }

  /**
   * Returns the earliest unread message in adapter order, skipping headers. Both incoming and
   * outgoing messages are checked.
   */
  @Nullable
  private ChatMessageViewModel findNewMessage() {
    for (AbstractItem item : mItemAdapter.getAdapterItems()) {
      if (item instanceof ChatMessageViewModel) {
        ChatMessageViewModel chatMessageViewModel = (ChatMessageViewModel) item;

        if (!chatMessageViewModel.isRead()) {
          return chatMessageViewModel;
        }
      }
    }

    return null;
  }

  private void setControlsEnabled(boolean enabled) {
    mBtnSend.setEnabled(enabled);
    mBtnAttach.setEnabled(enabled);
    // Text input stays disabled while an image is attached, even when enabling.
    mEtMessage.setEnabled(enabled && mImageUri == null);
  }

  /**
   * Return true when the send has started; Chat then disables its controls until
   * onSendSuccessfully or onSendFailed is called.
   */
  public interface MessageSentListener {
    boolean onMessageSent(ChatMessage message);
  }

  /**
   * Adds only the attached image Uri to the superclass state. The Parcel constructor must read
   * fields in the order writeToParcel writes them.
   */
  static class SavedState extends BaseSavedState {
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    Uri mImageUri;

    SavedState(Parcelable superState) {
      super(superState);
    }

    private SavedState(Parcel in) {
      super(in);
      mImageUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeParcelable(mImageUri, flags);
    }
  }

  public interface OnAttachFileClickListener {
    void onPhotoCapture();

    void onImageAttach();
  }

  public interface OnReadMessageListener {
    void readMessage(@NonNull ChatMessage message);
  }
}
