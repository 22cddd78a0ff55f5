/*
 * Wraps one discussion thread and its optional latest post as a list item that knows its layout,
 * its type id and how to fill a row. bindView writes the title and a preview line of author name
 * plus message text. It also writes a relative date or a closed label, tints the icon with the
 * thread colour and shows or hides the notification badge. The nested ViewHolder has its views
 * bound by ButterKnife when it is created. equals and hashCode compare the thread and the post on
 * top of the base item's own checks.
 */
package com.lanvovia.anyevent.ui.discussions.threads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionPostStatus;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.DiscussionThreadStatus;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class DiscussionThreadViewModel extends AbstractItem<DiscussionThreadViewModel, DiscussionThreadViewModel.ViewHolder> {
    private final DiscussionThread mThread;
    /**
     * Null when the thread has no post; bindView then shows the no-messages text instead of an
     * author line.
     */
    @Nullable
    private final DiscussionPost mLatestPost;

    public DiscussionThreadViewModel(@NonNull DiscussionThread thread, @Nullable DiscussionPost latestPost) {
        mThread = thread;
        mLatestPost = latestPost;
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);

        // The row container only supplies the Context used for the string lookups below.
        Context context = holder.mDiscussionThreadItem.getContext();

        holder.mTvDiscussionThreadTitle.setText(mThread.getName());
        // Computed once for both branches: a closed thread shows the closed label in the date slot
        // whether or not it has a post.
        boolean isThreadClosed = DiscussionThreadStatus.CLOSED.equals(mThread.getStatus());
        if (mLatestPost == null) {
            //set date to closed title or clear it
            holder.mTvMessageDate.setText(isThreadClosed ? context.getString(R.string.discussions_title_closed) : null);
            //set latest message to empty state
            holder.mTvLastMessage.setText(R.string.discussions_no_messages);
        } else {
            //latest message
            String latestMessage;
            //if post is hidden - set stub, else set real data
            DiscussionPostStatus status = mLatestPost.getStatus();
            // Archived and inappropriate posts share one placeholder, so their text and image are
            // not shown in the preview.
            if (DiscussionPostStatus.ARCHIVED.equals(status) || DiscussionPostStatus.INAPPROPRIATE.equals(status)) {
                latestMessage = context.getString(R.string.discussion_post_archived);
            } else {
                // An image post previews as the photo label even if it also has text; a null image
                // URL falls back to the message itself.
                if (mLatestPost.getImageUrl() != null) latestMessage = context.getString(R.string.discussions_photo);
                else latestMessage = mLatestPost.getMessage();
            }

            // The format string receives three arguments in this order: first name, last name,
            // preview text.
            holder.mTvLastMessage.setText(String.format(
                    context.getString(R.string.discussions_thread_last_message_format),
                    mLatestPost.getAuthorFirstName(),
                    mLatestPost.getAuthorLastName(),
                    latestMessage
            ));

            // Prefers the modified date, so an edited post shows when it was last changed;
            // otherwise the creation date is used.
            DateTime date;
            //latest message date
            if (mLatestPost.getModified() != null) date = mLatestPost.getModified();
            else date = mLatestPost.getCreated();

            // An open thread shows the chosen date as relative time; for a closed thread the
            // closed label takes the place of the date.
            holder.mTvMessageDate.setText(isThreadClosed ? context.getString(R.string.discussions_title_closed) : DateUtil.getRelativeTime(date));
        }

        //tint icon with thread color
        Drawable tintedDrawable = holder.mIvDiscussionModuleIcon.getBackground();
        // Tints the icon's background drawable, not its image, with the thread's colour.
        ThemeManager.tintDrawable(tintedDrawable, mThread.getColor());

        //show or hide notification icon
        holder.mIvNotificationIcon.setVisibility(mThread.isHasNotification() ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base item's equality must hold as well, so equal thread and post alone are not
        // enough for two models to be equal.
        if (!super.equals(o)) return false;
        DiscussionThreadViewModel viewModel = (DiscussionThreadViewModel) o;
        return Objects.equals(mThread, viewModel.mThread) && Objects.equals(mLatestPost, viewModel.mLatestPost);
    }

    @Override
    public int hashCode() {
        // Adds the base hash to the hash of thread and post, matching equals, which checks both
        // the base and these two fields.
        return super.hashCode() + Objects.hash(mThread, mLatestPost);
    }

    @Nullable
    public DiscussionPost getLatestPost() {
        return mLatestPost;
    }

    /**
     * Same closed test that bindView uses; the presenter groups the items and picks their map keys
     * with it.
     */
    public boolean isClosed() {
        return DiscussionThreadStatus.CLOSED.equals(mThread.getStatus());
    }

    public DiscussionThread getThread() {
        return mThread;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_discussion;
    }

    /**
     * Uses the row container's id as the item type, so every model of this class shares one view
     * type.
     */
    @Override
    public int getType() {
        return R.id.discussionTopicItem;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discussionTopicItem)
        LinearLayout mDiscussionThreadItem;
        @BindView(R.id.ivDiscussionModuleIcon)
        ImageView mIvDiscussionModuleIcon;
        @BindView(R.id.ivNotificationIcon)
        ImageView mIvNotificationIcon;
        @BindView(R.id.tvThreadTitle)
        TextView mTvDiscussionThreadTitle;
        @BindView(R.id.tvLastMessage)
        TextView mTvLastMessage;
        @BindView(R.id.tvLastMessageDate)
        TextView mTvMessageDate;

        ViewHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
