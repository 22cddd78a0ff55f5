/*
 * Wraps one UpdatePost as a FastAdapter list row that can be swiped. bindView fills the row's
 * ViewHolder with an unread marker, the post title, the formatted scheduled send time and a
 * circle-cropped thumbnail loaded with Glide; unbindView resets the text and marker when the row
 * is recycled. The swipe flag starts true and can be changed through withIsSwipeable.
 */
package com.lanvovia.anyevent.ui.updates.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.UpdateDateTimeFormatter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter_extensions.swipe.ISwipeable;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class UpdatePostViewModel extends AbstractItem<UpdatePostViewModel, UpdatePostViewModel.ViewHolder>
        implements ISwipeable<UpdatePostViewModel, IItem> {

    private boolean mSwipeable = true;
    private final UpdatePost mUpdatePost;

    public UpdatePostViewModel(@NonNull UpdatePost updatePost) {
        mUpdatePost = updatePost;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows keep the
        // same layout.
        holder.mIvNotificationIcon.setVisibility(mUpdatePost.isIsRead() ? View.INVISIBLE : View.VISIBLE);
        holder.mTvMessage.setText(mUpdatePost.getTitle());

        Context context = holder.mIvNotificationIcon.getContext();
        holder.mTvSendingTime.setText(UpdateDateTimeFormatter.formatDateTime(context, mUpdatePost.getScheduledSendTime()));

        // DiskCacheStrategy.RESOURCE caches the decoded, transformed image, so the circle crop is
        // not redone from the source on later binds.
        GlideApp.with(context)
                .load(mUpdatePost.getThumbnailUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop()
                .into(holder.mIvThumbnail);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Resets the row to the read look with the marker hidden; the thumbnail is left for the
        // next bindView to replace.
        holder.mIvNotificationIcon.setVisibility(View.INVISIBLE);
        holder.mTvMessage.setText(null);
        holder.mTvSendingTime.setText(null);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // The layout id serves as the view type, so every row of this class shares one ViewHolder
        // kind.
        return R.id.updatePost;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_update_post;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality needs both the base item's equality and an equal wrapped post; hashCode adds
        // the two hashes to stay consistent with that.
        if (!super.equals(o)) return false;
        UpdatePostViewModel that = (UpdatePostViewModel) o;
        return Objects.equals(mUpdatePost, that.mUpdatePost);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + Objects.hash(mUpdatePost);
    }

    @Override
    public boolean isSwipeable() {
        return mSwipeable;
    }

    @Override
    public UpdatePostViewModel withIsSwipeable(boolean swipeable) {
        mSwipeable = swipeable;
        return this;
    }

    public UpdatePost getUpdatePost() {
        return mUpdatePost;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        ImageView mIvThumbnail;

        @BindView(R.id.ivNotificationIcon)
        ImageView mIvNotificationIcon;

        @BindView(R.id.tvMessage)
        TextView mTvMessage;

        @BindView(R.id.tvSendingTime)
        TextView mTvSendingTime;

        ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
