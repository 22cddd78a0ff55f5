/*
 * A list item showing one Conference as a card. bindView shows or hides the update icon, fills the
 * text views according to the conference's display flags, and picks a background. The background
 * is an image when the image type is LOGO or CUSTOM and a URL is set, otherwise a solid color.
 * Images are loaded as bitmaps through Glide, cropped and rounded to the card size. The text color
 * is then computed on a worker thread and posted back; a failed load falls back to the color
 * background. unbindView empties the texts, makes the card transparent and clears the Glide image.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.util.ColorUtil;
import com.lanvovia.anyevent.util.Conferences;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.StringsUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.materialize.R;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class ConferenceViewModel extends AbstractItem<ConferenceViewModel, ConferenceViewModel.ViewHolder> {

    /**
     * Source of every displayed value and the sole field compared in equals.
     */
    private Conference mConference;
    /**
     * Only affects the notification icon and plays no part in equals or hashCode.
     */
    private boolean mHasUpdates;

    ConferenceViewModel(@NonNull Conference conference) {
        mConference = conference;
    }

    @Override
    public void bindView(ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);
        // GONE rather than INVISIBLE, so the hidden icon takes no space.
        holder.mIvUpdateNotification.setVisibility(mHasUpdates ? View.VISIBLE : View.GONE);
        bindTextViews(holder);
        bindBackgroundViews(holder);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.mTvConferenceName.setText(null);
        holder.mTvConferenceDate.setText(null);
        holder.mTvConferenceAddress.setText(null);
        // Resets the color set by setupColorBackground so a recycled card does not keep it.
        holder.mCardView.setCardBackgroundColor(Color.TRANSPARENT);
        GlideApp.with(holder.itemView)
                .clear(holder.mIvBackground);
    }

    @Override
    public int getType() {
        return com.tipmedcom.cony.mobile.R.id.conference;
    }

    @Override
    public int getLayoutRes() {
        return com.tipmedcom.cony.mobile.R.layout.item_conference_card;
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
        if (!super.equals(o)) return false;
        ConferenceViewModel that = (ConferenceViewModel) o;
        // mHasUpdates is ignored, so two items for the same conference compare equal whatever
        // their update status.
        return mConference.equals(that.mConference);
    }

    @Override
    public int hashCode() {
        // Combines only the base hash and the conference, in step with equals.
        return super.hashCode() * 31 + mConference.hashCode();
    }

    public Conference getConference() {
        return mConference;
    }

    /**
     * Read in bindView, so the icon changes on the next bind.
     */
    public ConferenceViewModel withUpdatesStatus(boolean hasAvailableUpdates) {
        mHasUpdates = hasAvailableUpdates;
        return this;
    }

    private void bindBackgroundViews(@NonNull ViewHolder holder) {
        // Example: CUSTOM with an empty URL takes the color path, and so does any type other than
        // LOGO or CUSTOM.
        switch (mConference.getLoginCardImageType()) {
            case LOGO:
            case CUSTOM:
                if (TextUtils.isEmpty(mConference.getLoginCardImageUrl())) {
                    setupColorBackground(holder);
                } else {
                    loadImageCard(holder.mCardView.getContext(), holder);
                }
                break;
            default:
                setupColorBackground(holder);
                break;
        }
    }

    private void bindTextViews(@NonNull ViewHolder holder) {
        // Hidden values are set to "" rather than skipped, so a recycled view never shows another
        // conference's text.
        if (mConference.isLoginCardDisplayName()) {
            holder.mTvConferenceName.setText(mConference.getName());
        } else {
            holder.mTvConferenceName.setText("");
        }

        if (mConference.isLoginCardDisplayDateLocation()) {
            // Date and address are shown or hidden together under one flag.
            String date = DateUtil.formatDateRange(holder.mCardView.getContext(), mConference.getStart(), mConference.getEnd());
            holder.mTvConferenceDate.setText(date);
            // City and country or state are joined with ", ".
            String address = StringsUtil.join(", ", mConference.getCity(), Conferences.getConferenceCountryOrState(mConference));
            holder.mTvConferenceAddress.setText(address);
        } else {
            holder.mTvConferenceDate.setText("");
            holder.mTvConferenceAddress.setText("");
        }
    }

    final void setupColorBackground(@NonNull ViewHolder holder) {
        Integer loginCardColor = mConference.getLoginCardColor();
        // A conference without its own color uses the primary color resource from the imported R.
        if (loginCardColor == null) {
            loginCardColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.primary);
        }
        // Removes any bitmap from an earlier image load so the card color is visible.
        holder.mIvBackground.setImageBitmap(null);
        holder.mCardView.setCardBackgroundColor(loginCardColor);
        // Picks a text color that contrasts with the card color.
        setTextColor(holder, ColorUtil.getLightOrDarkColor(loginCardColor));
    }

    private void loadImageCard(@NonNull Context context, @NonNull ViewHolder holder) {
        Resources resources = context.getResources();
        int width = resources.getDimensionPixelSize(com.tipmedcom.cony.mobile.R.dimen.conference_card_width);
        // The crop targets the card's own pixel size, so the bitmap matches the card exactly.
        int height = resources.getDimensionPixelSize(com.tipmedcom.cony.mobile.R.dimen.conference_card_height);
        int radius = resources.getDimensionPixelSize(com.tipmedcom.cony.mobile.R.dimen.conference_card_corner_radius);
        // Glide loads into a plain target instead of the image view, so the callbacks below decide
        // what is shown.
        GlideApp.with(context)
                .asBitmap()
                .load(mConference.getLoginCardImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CropTransformation(width, height), new RoundedCornersTransformation(radius, 0))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Wrapping with the app resources gives the drawable the screen density.
                        // The same instance is compared later to detect a stale image.
                        BitmapDrawable drawable = new BitmapDrawable(resources, resource);
                        holder.mIvBackground.setImageDrawable(drawable);
                        // Contrast color is computed off the main thread, then applied on the UI thread
                        new Thread(() -> {
                            int textColor = ColorUtil.getContrastTextColor(resource);
                            holder.mCardView.post(() -> {
                                // Applied only while this image is still the one shown on the holder.
                                if (holder.mIvBackground.getDrawable() == drawable) {
                                    setTextColor(holder, textColor);
                                }
                            });
                        }).start();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed load shows the same fallback as a missing URL: the conference
                        // color or the primary color.
                        setupColorBackground(holder);
                    }
                });
    }

    /**
     * The three text views always share one color.
     */
    final void setTextColor(@NonNull ViewHolder holder, @ColorInt int color) {
        holder.mTvConferenceName.setTextColor(color);
        holder.mTvConferenceDate.setTextColor(color);
        holder.mTvConferenceAddress.setTextColor(color);
    }

    /**
     * ButterKnife fills the six annotated fields from the card layout in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        CardView mCardView;
        @BindView(R.id.tvConferenceName)
        TextView mTvConferenceName;
        @BindView(R.id.tvConferenceDate)
        TextView mTvConferenceDate;
        @BindView(R.id.tvConferenceAddress)
        TextView mTvConferenceAddress;
        @BindView(R.id.ivBackground)
        ImageView mIvBackground;
        @BindView(R.id.ivUpdateNotification)
        ImageView mIvUpdateNotification;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
