/*
 * Shows one filter value as a colored square in a FastAdapter list. bindView paints the holder's
 * image with the value's color, and unbindView resets it to transparent before the holder is
 * reused. equals and hashCode are based on the wrapped FilterValue as well as the base item state,
 * and the view holder binds its image view when it is constructed.
 */
package com.lanvovia.anyevent.ui.base;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.FilterValue;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class SquareTagViewModel extends AbstractItem<SquareTagViewModel, SquareTagViewModel.ViewHolder> {
    private FilterValue mChoice;

    public SquareTagViewModel(@NonNull FilterValue choice) {
        mChoice = choice;
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);
        // Only the color of the filter value is shown; its text is not used by this item.
        holder.mIvTag.setBackgroundColor(mChoice.getColor());
    }

    @Override
    public void unbindView(@NonNull ViewHolder holder) {
        super.unbindView(holder);
        // Resetting to transparent keeps a recycled holder from showing the previous item's color
        // until it is bound again.
        holder.mIvTag.setBackgroundColor(Color.TRANSPARENT);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base item equality is required first; the wrapped filter values are then compared.
        if (!super.equals(o)) return false;
        SquareTagViewModel model = (SquareTagViewModel)o;
        return Objects.equals(mChoice, model.mChoice);
    }

    @Override
    public int hashCode() {
        // Adds the base hash to the hash of the choice, matching the fields that equals compares.
        return super.hashCode() + Objects.hash(mChoice);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_square_tag;
    }

    @Override
    public int getType() {
        // FastAdapter uses this id to tell item types apart.
        return R.id.tag;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivTag)   ImageView mIvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means mIvTag is set before bindView ever runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
