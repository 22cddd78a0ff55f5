/*
 * Turns one ResourceFile into a row of the resource list and fills a FileViewHolder from it.
 * Callers create the model and chain the with... setters; the adapter then calls bindView and
 * unbindView as rows are shown and recycled. A "rating_changed" payload rebinds only the rating
 * area. A full bind dims the icon and name unless the file is a URL or its status is LOADED or
 * NEED_UPDATE. It also indents the row by folder depth, shows a status label only for NEED_UPDATE,
 * and passes menu and rate taps to the two listener interfaces with this model as the argument.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;

import com.lanvovia.anyevent.data.model.EResourceFileStatus;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceType;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class FileViewModel extends ResourceViewModel<FileViewHolder> {

    private final ResourceFile mFile;

    /**
     * Set only through the with... methods and read on each full bind, so a change shows up at the
     * next bind of the row.
     */
    private String mDescription;
    private OnActionMenuClickListener mClickListener;
    private OnRatingClickListener mRatingClickListener;
    private int mStatusBgColor;
    private boolean mHasRelatedEvents;

    public FileViewModel(@NonNull ResourceFile file) {
        super(file.getName());
        mFile = file;
        // The file's id becomes the adapter item identifier.
        withIdentifier(mFile.getId());
    }

    @Override
    public void bindView(FileViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // For the "rating_changed" payload only the rating views are touched, and name, icon and
        // menu stay as bound. A null or any other payload runs the full bind below.
        if (payloads != null && payloads.contains("rating_changed")) {
            setupRating(holder);
        } else {
            holder.mTvName.setText(mName);
            holder.mTvDescription.setText(mDescription);
            holder.mIvEvent.setVisibility(mHasRelatedEvents ? View.VISIBLE : View.GONE);
            holder.mIvIcon.setImageResource(getFileResourceIcon(mFile));

            int alpha;
            EResourceFileStatus status = mFile.getStatus();
            // A URL counts as available even when not downloaded; other types count only when
            // LOADED or NEED_UPDATE.
            if (mFile.getType().equals(ResourceType.URL) ||
                    status == EResourceFileStatus.LOADED ||
                    status == EResourceFileStatus.NEED_UPDATE) {
                alpha = 255;
            } else {
                // On the 0 to 255 scale, so unavailable rows draw at about 29% opacity: 75 / 255 ≈
                // 0.29 is the value the name's setAlpha receives.
                alpha = 75;
            }
            Palette palette = PaletteHolder.getPalette();
            holder.mIvIcon.setColorFilter(palette.getPrimaryColor());
            holder.mIvIcon.setImageAlpha(alpha);
            // The same alpha is written into the card color's alpha byte, so the container fades
            // together with the icon.
            holder.mCvIconContainer.setCardBackgroundColor(ColorUtils.setAlphaComponent(palette.getSecondaryColor(), alpha));
            holder.mTvName.setAlpha((float) alpha / 255);

            setupSubfoldersVisibility(holder);
            setupStatus(holder, status);
            setupRating(holder);

            // Worked out from status alone and not from the alpha above, since a URL row is fully
            // opaque but may not be downloaded. The menu appears when there is a downloaded file
            // or related events to act on.
            boolean isDownloaded = mFile.getStatus() == EResourceFileStatus.LOADED || mFile.getStatus() == EResourceFileStatus.NEED_UPDATE;
            holder.mPnlMenu.setVisibility(mHasRelatedEvents || isDownloaded ? View.VISIBLE : View.GONE);
            // mClickListener is read at tap time, so a listener set after binding still receives
            // taps; unbindView removes this handler.
            holder.mPnlMenu.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onClick(this);
                }
            });
        }
    }

    @Override
    public void unbindView(FileViewHolder holder) {
        super.unbindView(holder);
        // Clears text and hides optional views so a recycled holder does not show this file's
        // data. Rating visibility is set again by setupRating on the next full bind.
        holder.mTvName.setText(null);
        holder.mTvDescription.setText(null);
        holder.mTvStatus.setText(null);
        holder.mTvStatus.setVisibility(View.GONE);
        holder.mIvEvent.setVisibility(View.GONE);
        holder.mSpaceSubfolder.setVisibility(View.GONE);
        holder.mSpaceSubfolder2.setVisibility(View.GONE);
        // Removing both handlers stops a recycled holder from calling back into this model.
        holder.mPnlMenu.setOnClickListener(null);
        holder.mBtnRate.setOnClickListener(null);
    }

    @NonNull
    @Override
    public FileViewHolder getViewHolder(@NonNull View view) {
        return new FileViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_resource_file;
    }

    @Override
    public int getType() {
        return R.id.file;
    }

    /**
     * Equal only for the same concrete class, equal base fields and equal files. hashCode adds
     * both parts, so equal models hash the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FileViewModel that = (FileViewModel) o;
        return Objects.equals(mFile, that.mFile);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + Objects.hashCode(mFile);
    }

    @Override
    protected int getSortOrder() {
        return mFile.getSortOrder();
    }

    public String getDescription() {
        return mDescription;
    }

    public ResourceFile getFile() {
        return mFile;
    }

    public boolean hasRelatedEvents() {
        return mHasRelatedEvents;
    }

    /**
     * The setters return this so they can be chained. A listener may be null, in which case taps
     * on its view do nothing.
     */
    public FileViewModel withOnActionMenuClickListener(@Nullable OnActionMenuClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }

    public FileViewModel withOnRatingClickListener(@Nullable OnRatingClickListener ratingClickListener) {
        mRatingClickListener = ratingClickListener;
        return this;
    }

    public FileViewModel withRelatedEvents(boolean hasRelatedEvents) {
        mHasRelatedEvents = hasRelatedEvents;
        return this;
    }

    public FileViewModel withDescription(@Nullable String description) {
        mDescription = description;
        return this;
    }

    /**
     * Background for the NEED_UPDATE label. It stays 0 if never set, and 0 as an ARGB color is
     * fully transparent.
     */
    public FileViewModel withStatusBgColor(int statusBgColor) {
        mStatusBgColor = statusBgColor;
        return this;
    }

    private static int getFileResourceIcon(@NonNull ResourceFile file) {
        switch (file.getType()) {
            case PDF:
                return R.drawable.ic_resource_pdf_24p;
            case AUDIO:
                return R.drawable.ic_resource_audio_24dp;
            case VIDEO:
                return R.drawable.ic_resource_video_24dp;
            case URL:
                return R.drawable.ic_resource_url_24dp;
            // Any type other than PDF, AUDIO, VIDEO and URL gets the image icon.
            default:
                return R.drawable.ic_resource_image_24dp;
        }
    }

    /**
     * Only NEED_UPDATE shows the label, with text from the status description for the row's
     * context; every other status hides it.
     */
    private void setupStatus(@NonNull FileViewHolder holder, @NonNull EResourceFileStatus status) {
        if (status == EResourceFileStatus.NEED_UPDATE) {
            String statusText = status.getDescription(holder.itemView.getContext());
            holder.mTvStatus.setText(statusText);
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mTvStatus.setBackgroundColor(mStatusBgColor);
        } else {
            holder.mTvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Three cases. With no rating and feedback enabled, the Rate button shows and the bar is
     * hidden. With no rating and feedback disabled, the whole block is hidden. With a rating, the
     * bar shows, tinted with the palette accent, and the button is hidden.
     */
    private void setupRating(@NonNull FileViewHolder holder) {
        Integer feedbackRating = mFile.getFeedbackRating();
        if (feedbackRating == null) {
            if (mFile.isFeedbackEnabled()) {
                holder.mFlFeedbackRating.setVisibility(View.VISIBLE);
                holder.mBtnRate.setVisibility(View.VISIBLE);
                holder.mBtnRate.setOnClickListener((v ->{
                    if (mRatingClickListener != null) {
                        mRatingClickListener.onClick(this);
                    }
                }));
                // INVISIBLE rather than GONE keeps the bar's space reserved inside the block.
                holder.mRbFeedbackRating.setVisibility(View.INVISIBLE);
            } else {
                holder.mFlFeedbackRating.setVisibility(View.GONE);
                holder.mBtnRate.setOnClickListener(null);
            }
        } else {
            holder.mFlFeedbackRating.setVisibility(View.VISIBLE);
            holder.mBtnRate.setOnClickListener(null);
            holder.mBtnRate.setVisibility(View.INVISIBLE);
            holder.mRbFeedbackRating.setVisibility(View.VISIBLE);
            Palette palette = PaletteHolder.getPalette();
            ThemeManager.tintRatingBar(holder.mRbFeedbackRating, palette.getAccentColor());
            // The Integer is unboxed and widened to float, so a stored 4 shows as 4.0 stars.
            holder.mRbFeedbackRating.setRating(feedbackRating);
        }
    }

    /**
     * Indents by depth: one Space for a file inside a folder, and a second when that folder has a
     * parent too. Deeper nesting adds no further indent. The cast expects a file's parent to be a
     * FolderViewModel.
     */
    private void setupSubfoldersVisibility(@NonNull FileViewHolder holder) {
        if (getParent() != null) {
            holder.mSpaceSubfolder.setVisibility(View.VISIBLE);
            if (((FolderViewModel) getParent()).getParent() != null) {
                holder.mSpaceSubfolder2.setVisibility(View.VISIBLE);
            } else {
                holder.mSpaceSubfolder2.setVisibility(View.GONE);
            }
        } else {
            holder.mSpaceSubfolder.setVisibility(View.GONE);
        }
    }

    /**
     * Both callbacks receive this model, so the handler can read the file, the description and the
     * related-events flag from it.
     */
    public interface OnActionMenuClickListener {
        void onClick(@NonNull FileViewModel viewModel);
    }

    public interface OnRatingClickListener {
        void onClick(@NonNull FileViewModel viewModel);
    }
}
