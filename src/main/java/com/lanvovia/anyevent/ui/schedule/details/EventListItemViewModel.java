/*
 * Shows one EventListItem as a selectable FastAdapter row with a name, an optional status title,
 * an avatar or check mark, and an optional menu panel. Callers build it with the constructor and
 * the chainable withMenu and withFlipCheckOnSelect setters; the adapter then calls getViewHolder,
 * bindView and unbindView. Every selection write goes through withSetSelected, which marks an
 * animation as pending so that the next bindView flips once between the avatar panel and the check
 * panel. unbindView returns each touched view to a neutral state because holders are recycled
 * across rows.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class EventListItemViewModel extends AbstractItem<EventListItemViewModel, EventListItemViewModel.ViewHolder> {

    /**
     * The wrapped item; equals and hashCode compare it, so two rows wrapping equal items count as
     * the same row.
     */
    private final EventListItem mItem;

    private boolean mHasMenu;
    private boolean mFlipCheckOnSelect;
    /**
     * Set on every selection write and cleared by the bindView that plays the flip, so a plain
     * rebind without a selection change shows the final state without animating.
     */
    private boolean mPendingSelectionAnimation;

    public EventListItemViewModel(@NonNull EventListItem item) {
        super();
        mItem = item;
    }

    @Override
    public EventListItemViewModel withSetSelected(boolean selected) {
        // The flag is set even when the selection value does not change, so the next bind with
        // flipping enabled animates anyway.
        mPendingSelectionAnimation = true;
        return super.withSetSelected(selected);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        Context context = holder.itemView.getContext();
        String name = mItem.getListItem().getName();
        holder.mTvName.setText(name);
        // A null status shows as an empty string rather than a title.
        holder.mTvStatus.setText(mItem.getStatus() == null ? "" : mItem.getStatus().getTitle());
        holder.mPnlMenu.setVisibility(mHasMenu ? View.VISIBLE : View.GONE);
        Palette palette = PaletteHolder.getPalette();
        // Colours are read from the shared palette on every bind, so a palette change shows on the
        // next rebind. The check background is mutated before it is recoloured so only this
        // drawable changes, not state it may share with other rows.
        holder.mCheckIcon.setColorFilter(palette.getAccentColor());
        ((GradientDrawable) holder.mCheckIcon.getBackground().mutate()).setColor(palette.getSecondaryColor());

        // The resting state is applied first: a selected row gets the light accent background with
        // the check panel fully shown and the avatar hidden, and an unselected row gets the
        // reverse on a transparent background.
        if (isSelected()) {
            holder.itemView.setBackgroundColor(palette.getLightAccentColor());
            holder.mAvatarPanel.setVisibility(View.INVISIBLE);
            holder.mCheckPanel.setAlpha(1);
            holder.mCheckPanel.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.mCheckPanel.setVisibility(View.INVISIBLE);
            holder.mAvatarPanel.setVisibility(View.VISIBLE);
            holder.mAvatarPanel.setAlpha(1);
        }

        // The row animates only when flipping is enabled and a selection change is pending. The
        // flag is cleared first so a later bind of the same item does not replay the flip.
        if (mFlipCheckOnSelect && mPendingSelectionAnimation) {
            mPendingSelectionAnimation = false;
            if (isSelected()) {
                // Before flipping to the check side, the avatar panel's Y rotation is reset to 0
                // so the animation starts from an unrotated view. The unselected branch does the
                // same for the check panel.
                resetIconYAxis(holder.mAvatarPanel);
                ViewUtil.flipView(context, holder.mCheckPanel, holder.mAvatarPanel, true);
            } else {
                resetIconYAxis(holder.mCheckPanel);
                ViewUtil.flipView(context, holder.mCheckPanel, holder.mAvatarPanel, false);
            }
        }

        // The letter placeholder built from the name is shown while Glide loads the avatar, which
        // is cached on disk and cropped to a circle.
        TextDrawable placeholder = ViewUtil.createNamePlaceholder(name);
        GlideApp.with(context)
                .load(mItem.getListItem().getAvatar())
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(holder.mIvAvatar);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Restores the defaults: transparent background, check panel hidden at alpha 0, avatar
        // visible at alpha 1, and both rotations reset. It also cancels the avatar load, so a
        // recycled holder never shows the previous row's image or a half-finished flip.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
        holder.mCheckPanel.setVisibility(View.INVISIBLE);
        holder.mCheckPanel.setAlpha(0);
        resetIconYAxis(holder.mCheckPanel);
        holder.mAvatarPanel.setVisibility(View.VISIBLE);
        holder.mAvatarPanel.setAlpha(1);
        resetIconYAxis(holder.mAvatarPanel);
        holder.mTvName.setText(null);
        holder.mTvStatus.setText(null);
        holder.mPnlMenu.setVisibility(View.GONE);
        GlideApp.with(holder.itemView)
                .clear(holder.mIvAvatar);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_event_list_item;
    }

    @Override
    public int getType() {
        // This id is the FastAdapter view type, so all rows of this class share one holder pool.
        return R.id.eventListItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality first requires AbstractItem's own equality and then compares the wrapped item.
        // hashCode adds both parts so that it stays consistent with equals.
        if (!super.equals(o)) return false;
        EventListItemViewModel item = (EventListItemViewModel) o;
        return Objects.equals(mItem, item.mItem);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + Objects.hash(mItem);
    }

    public EventListItemViewModel withMenu(boolean hasMenu) {
        mHasMenu = hasMenu;
        return this;
    }

    public EventListItemViewModel withFlipCheckOnSelect(boolean flip) {
        mFlipCheckOnSelect = flip;
        return this;
    }

    public EventListItem getItem() {
        return mItem;
    }

    /**
     * Undoes any Y rotation left behind by a flip animation.
     */
    private void resetIconYAxis(View view) {
        view.setRotationY(0);
    }

    /**
     * Holds the row's views. ButterKnife.bind fills the annotated fields when the holder is
     * constructed, and they are null before that.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pnlMenu)
        public View mPnlMenu;

        @BindView(R.id.ivAvatar)
        ImageView mIvAvatar;

        @BindView(R.id.tvName)
        TextView mTvName;

        @BindView(R.id.tvStatus)
        TextView mTvStatus;

        @BindView(R.id.flFront)
        View mAvatarPanel;

        @BindView(R.id.flBack)
        View mCheckPanel;

        @BindView(R.id.ivCheck)
        ImageView mCheckIcon;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
