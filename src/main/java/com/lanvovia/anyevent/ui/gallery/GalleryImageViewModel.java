/*
 * Each item holds one image URI and a flag for its checkbox, while FastAdapter's AbstractItem
 * supplies selection and view creation through getLayoutRes, getType and getViewHolder. bindView
 * loads the URI with Glide and copies isSelected() into the checkbox, and unbindView clears both
 * so a recycled holder starts blank. Equality adds the URI to the superclass comparison.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.util.GlideApp;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

/**
 * Grid cell for one image of the gallery. The checkbox shows only while the selection action mode
 * is on and follows the item's selection.
 */
public class GalleryImageViewModel extends AbstractItem<GalleryImageViewModel, GalleryImageViewModel.ViewHolder> {

    /**
     * Fixed for the item's lifetime and part of equals and hashCode.
     */
    private final Uri mImageUri;
    /**
     * Read only in bindView, so a change shows once the item is bound again.
     */
    private boolean mShowCheckBox;

    public GalleryImageViewModel(@NonNull Uri imageUri) {
        mImageUri = imageUri;
    }

    @NonNull
    public Uri getImageUri() {
        return mImageUri;
    }

    /**
     * Returns this so it can be chained.
     */
    public GalleryImageViewModel withShowCheckBox(boolean showCheckBox) {
        mShowCheckBox = showCheckBox;
        return this;
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);
        GlideApp.with(holder.itemView.getContext())
                .load(mImageUri)
                .centerCrop()
                .into(holder.mIvImage);
        holder.mCbCheck.setVisibility(mShowCheckBox ? View.VISIBLE : View.GONE);
        // The check state comes from the item's selection on every bind, not from the checkbox.
        holder.mCbCheck.setChecked(isSelected());
    }

    @Override
    public void unbindView(@NonNull ViewHolder holder) {
        super.unbindView(holder);
        // A recycled holder must not show the previous image or check state.
        GlideApp.with(holder.mIvImage).clear(holder.mIvImage);
        holder.mCbCheck.setChecked(false);
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass check must also pass, so two items with the same URI can still differ.
        if (!super.equals(o)) return false;
        GalleryImageViewModel that = (GalleryImageViewModel) o;
        return Objects.equals(mImageUri, that.mImageUri);
    }

    @Override
    public int hashCode() {
        // Adds the superclass hash to the URI hash, matching equals, which uses both.
        return super.hashCode() + Objects.hash(mImageUri);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_gallery_image;
    }

    @Override
    public int getType() {
        // This resource id serves as the view type, so it must differ from other item types in the
        // same adapter.
        return R.id.gallery_image;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage) ImageView mIvImage;
        @BindView(R.id.cbCheck) CheckBox mCbCheck;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching
            // $ViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
