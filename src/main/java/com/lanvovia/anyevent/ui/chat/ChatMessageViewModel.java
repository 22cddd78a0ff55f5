/*
 * Turns one ChatMessage into a chat list row for FastAdapter, choosing the incoming or outgoing
 * layout and view type from the message's direction. bindView fills the sender name and local
 * time, builds a fresh body view for image or text content, adds it to the row's container, and
 * loads the sender avatar through Glide. unbindView reverses each of these steps so a recycled
 * holder starts empty. The two private builders read the same message and palette to size, place,
 * pad and tint the body according to direction.
 */
package com.lanvovia.anyevent.ui.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class ChatMessageViewModel extends AbstractItem<ChatMessageViewModel, ChatMessageViewModel.ViewHolder> {

  private final ChatMessage mChatMessage;

  public ChatMessageViewModel(@NonNull ChatMessage chatMessage) {
    mChatMessage = chatMessage;
  }

  @Override
  public int getType() {
    // Incoming and outgoing rows inflate different layouts, so they also report different view
    // types and are never recycled into each other's holders.
    return mChatMessage.isIncoming()
            ? R.id.rlIncomingMessageContainer
            : R.id.rlOutgoingMessageContainer;
  }

  @Override
  public int getLayoutRes() {
    return mChatMessage.isIncoming()
            ? R.layout.chat_view_item_message_incoming
            : R.layout.chat_view_item_message_outgoing;
  }

  @Override
  public void bindView(ViewHolder holder, List<Object> payloads) {
    super.bindView(holder, payloads);

    // The avatar view exists in both layouts, so its context serves for resources and Glide in
    // either direction.
    final Context context = holder.mIvSenderAvatar.getContext();
    holder.mTvSenderName.setText(
            mChatMessage.isIncoming()
                    ? mChatMessage.getSender().getFullName()
                    : context.getString(R.string.chat_view_title_current_user_name)
    );

    String time = DateUtil.formatLocalTime(context, mChatMessage.getMessageDate().toLocalTime());
    holder.mTvMessageDate.setText(time);

    View content = null;
    // Content types without a case here leave content null, so the row gets no body view.
    switch (mChatMessage.getMessageContent().getMessageType()) {

      case IMAGE:
        content = createImageContentView(context);
        break;

      case TEXT:
        content = createTextContentView(context);
        break;
    }

    // A new body view, when the content type has one, is added on every bind. The removeAllViews
    // in unbindView is what stops bodies from piling up in a recycled holder.
    if (content != null) {
      holder.mFlMessageContainer.addView(content);
    }

    Sender sender = mChatMessage.getSender();
    TextDrawable placeholder = ViewUtil.createNamePlaceholder(sender.getFirstName(), sender.getLastName());

    // The placeholder built from the sender's names shows while the avatar loads. RESOURCE keeps
    // only the decoded, transformed avatar in the disk cache, and circleCrop makes it round.
    GlideApp.with(context)
            .load(sender.getAvatar())
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .circleCrop()
            .into(holder.mIvSenderAvatar);
  }

  @Override
  public void unbindView(ViewHolder holder) {
    super.unbindView(holder);

    holder.mTvSenderName.setText(null);
    // Clearing the Glide request stops a pending avatar load from landing in this view after it is
    // rebound to another message.
    GlideApp.with(holder.itemView).clear(holder.mIvSenderAvatar);
    holder.mTvMessageDate.setText(null);
    holder.mFlMessageContainer.removeAllViews();
  }

  @NonNull
  @Override
  public ViewHolder getViewHolder(View v) {
    return new ViewHolder(v);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    ChatMessageViewModel that = (ChatMessageViewModel) o;

    // Two rows are equal only when the base item check passes and their ChatMessage objects are
    // equal.
    return Objects.equals(mChatMessage, that.mChatMessage);
  }

  @Override
  public int hashCode() {
    // Objects.hash over one value gives 31 plus that value's hash, or 31 for null, and this is
    // added to the base item hash.
    return super.hashCode() + Objects.hash(mChatMessage);
  }

  public ChatMessage getMessageData() {
    return mChatMessage;
  }

  public boolean isRead() {
    return mChatMessage.isRead();
  }

  /**
   * Builds the image body: a square view of the configured maximum size, aligned to the start for
   * incoming and to the end for outgoing, showing the image cropped to a square. It must only be
   * called for IMAGE content, because it casts the content to ImageMessageContent.
   */
  @NonNull
  private ImageView createImageContentView(@NonNull Context context) {
    final ImageView ivImage = new ImageView(context);
    final int imageMaxSize = context.getResources().getDimensionPixelSize(R.dimen.chat_view_message_image_size);

    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageMaxSize, imageMaxSize);
    imageParams.gravity = mChatMessage.isIncoming() ? Gravity.START : Gravity.END;

    final int margin2x = context.getResources().getDimensionPixelSize(R.dimen.margin_2x);
    final Drawable placeholder = context.getDrawable(R.drawable.ic_image_black_200dp);
    placeholder.setTint(PaletteHolder.getPalette().getPrimaryColor());

    // The outer margin sits only on the aligned side. With a margin_2x of 16px, an incoming image
    // gets margins (16, 0, 0, 0) and an outgoing one (0, 0, 16, 0).
    imageParams.setMargins(mChatMessage.isIncoming() ? margin2x : 0, 0, mChatMessage.isIncoming() ? 0 : margin2x, 0);
    ivImage.setLayoutParams(imageParams);

    ImageMessageContent content = (ImageMessageContent) mChatMessage.getMessageContent();
    // The transition name lets a shared-element transition using the same name find this view.
    ivImage.setTransitionName(content.getTransitionName());

    Uri imageUri = content.getImageUri();
    GlideApp.with(context)
            .load(imageUri)
            .transform(new CropSquareTransformation())
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivImage);

    return ivImage;
  }

  /**
   * Builds the text body as a balloon. The message is set as spannable text so links can be added,
   * and the background, tint and padding then follow the direction. It must only be called for
   * TEXT content, because it casts the content to TextMessageContent.
   */
  @NonNull
  private TextView createTextContentView(@NonNull Context context) {
    final TextView tvMessage = new TextView(context);
    tvMessage.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    ));

    ThemeManager.applyFont(tvMessage, PaletteHolder.getPalette().getFont());

    final SpannableString msg = new SpannableString(((TextMessageContent) mChatMessage.getMessageContent()).getMessage());
    tvMessage.setText(msg);

    StringsUtil.linkify(tvMessage, true, true);

    tvMessage.setBackgroundResource(
            mChatMessage.isIncoming()
                    ? R.drawable.balloon_incoming
                    : R.drawable.balloon_outgoing
    );

    final int incomingColor = ContextCompat.getColor(context, R.color.chat_message_incoming_background);
    final int outgoingColor = ContextCompat.getColor(context, R.color.chat_message_outgoing_background);
    ThemeManager.tintDrawable(tvMessage.getBackground(), mChatMessage.isIncoming() ? incomingColor : outgoingColor);

    final int paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.chat_view_text_message_horizontal_padding_end);
    final int paddingTip = context.getResources().getDimensionPixelSize(R.dimen.chat_view_text_message_horizontal_padding_tip);
    final int paddingVertical = context.getResources().getDimensionPixelSize(R.dimen.chat_view_text_message_vertical_padding);

    // The balloon tip side gets the tip padding: left for incoming, right for outgoing
    if (mChatMessage.isIncoming()) {
      tvMessage.setPadding(paddingTip, paddingVertical, paddingEnd, paddingVertical);
    } else {
      tvMessage.setPadding(paddingEnd, paddingVertical, paddingTip, paddingVertical);
    }
    tvMessage.setGravity(Gravity.CENTER_VERTICAL);

    return tvMessage;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivSenderAvatar)
    ImageView mIvSenderAvatar;
    @BindView(R.id.tvSenderName)
    TextView mTvSenderName;
    @BindView(R.id.tvMessageDate)
    TextView mTvMessageDate;
    @BindView(R.id.flMessageContainer)
    FrameLayout mFlMessageContainer;

    ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
