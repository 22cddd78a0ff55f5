/*
 * Wraps one ListModuleAsset as a FastAdapter item that shows the asset's name in a single
 * TextView. The adapter inflates item_asset and creates a ViewHolder, whose constructor binds
 * tvName with ButterKnife. It then calls bindView to fill in the name and unbindView to clear it
 * when the row is recycled. Equality and hash code combine the base item's values with the wrapped
 * asset.
 */
package com.lanvovia.anyevent.ui.list.assets;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.ListModuleAsset;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class AssetViewModel extends AbstractItem<AssetViewModel, AssetViewModel.ViewHolder> {

    private final ListModuleAsset mAsset;

    public AssetViewModel(@NonNull final ListModuleAsset asset) {
        mAsset = asset;
    }

    @Override
    public void bindView(@NonNull final ViewHolder holder, @NonNull final List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvName.setText(mAsset.getName());
    }

    @Override
    public void unbindView(final ViewHolder holder) {
        super.unbindView(holder);
        // Clearing the text keeps a recycled holder from showing a stale name before its next
        // bind.
        holder.mTvName.setText(null);
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(final View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base equality is checked as well, so equal assets alone do not make two items equal.
        if (!super.equals(o)) return false;
        AssetViewModel that = (AssetViewModel) o;
        return Objects.equals(mAsset, that.mAsset);
    }

    @Override
    public int hashCode() {
        // Adding the base hash to the asset hash stays consistent with equals, which compares
        // both.
        return super.hashCode() + Objects.hash(mAsset);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_asset;
    }

    @Override
    public int getType() {
        // This id marks the kind of item inside the adapter.
        return R.id.asset;
    }

    public ListModuleAsset getAsset() {
        return mAsset;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName) TextView mTvName;

        ViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
