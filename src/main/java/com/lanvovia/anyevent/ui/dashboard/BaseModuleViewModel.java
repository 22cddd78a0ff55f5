/*
 * Base list item for dashboard modules. Subclasses supply the layout and holder, and this class
 * binds the module name, the palette text colour and a status dot that reflects reservation,
 * request and update flags. The flags are set through chained with-methods before the item is
 * bound, and equality depends only on class and module, so the flags can change without changing
 * the item's identity.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

abstract class BaseModuleViewModel<I extends BaseModuleViewModel, VH extends BaseModuleViewModel.ViewHolder>
        extends AbstractItem<I, VH> {

    protected final Module mModule;
    protected OnModuleClickListener mOnModuleClickListener;
    protected boolean mHasIncompleteReservation;
    private boolean mHasEventRequests;
    protected boolean mHasUpdates;

    BaseModuleViewModel(@NonNull Module module) {
        mModule = module;
    }

    @Override
    public void bindView(VH holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        holder.mTvModuleTitle.setText(mModule.getName());
        holder.mTvModuleTitle.setTextColor(PaletteHolder.getPalette().getModuleLabelTextColor());

        // An incomplete reservation takes priority and uses its own drawable; updates or event
        // requests share the notification dot. With no flag set, the indicator is hidden.
        if (mHasIncompleteReservation) {
            holder.mIvUpdateNotification.setImageResource(R.drawable.shape_incomplete_reservation_circle);
            holder.mIvUpdateNotification.setVisibility(View.VISIBLE);
        } else if (mHasUpdates || mHasEventRequests) {
            holder.mIvUpdateNotification.setImageResource(R.drawable.shape_notification_circle);
            holder.mIvUpdateNotification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvUpdateNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void unbindView(VH holder) {
        super.unbindView(holder);

        // Clears the title and hides the indicator so a recycled holder shows no stale state.
        holder.mTvModuleTitle.setText(null);
        holder.mIvUpdateNotification.setVisibility(View.GONE);
    }

    /**
     * The listener and status flags are ignored, so two items for the same module with different
     * flags compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        BaseModuleViewModel<?, ?> that = (BaseModuleViewModel<?, ?>) o;
        return mModule.equals(that.mModule);
    }

    @Override
    public int hashCode() {
        // Combines the super hash with the module hash, consistent with equals.
        return super.hashCode() + Objects.hash(mModule);
    }

    public Module getModule() {
        return mModule;
    }

    public I withOnModuleClickListener(@Nullable OnModuleClickListener listener) {
        mOnModuleClickListener = listener;

        return (I) this;
    }

    public I withIncompleteReservationStatus(boolean hasReservation) {
        mHasIncompleteReservation = hasReservation;

        return (I) this;
    }

    public I withEventRequestStatus(boolean hasRequest) {
        mHasEventRequests = hasRequest;

        return (I) this;
    }

    public I withUpdatesStatus(boolean hasUpdates) {
        mHasUpdates = hasUpdates;

        return (I) this;
    }

    /**
     * A transparent placeholder is shown while the icon loads. DiskCacheStrategy.ALL caches both
     * the downloaded image and the square-cropped result.
     */
    void showModuleIcon(@NonNull Context context, @NonNull Module module, @NonNull ImageView imageView) {
        String url = module.getIcon();

        GlideApp.with(context)
                .load(url)
                .transform(new CropSquareTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_transparent_24dp)
                .into(imageView);
    }

    public interface OnModuleClickListener {

        void onModuleClick(Module module);
    }

    /**
     * The constructor binds the annotated fields immediately, so they are set before any bindView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvModuleTitle)
        TextView mTvModuleTitle;

        @BindView(R.id.ivUpdateNotification)
        ImageView mIvUpdateNotification;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
