/*
 * Shows one filter value as a text label on its color in a FastAdapter list. bindView writes the
 * value's text and color into the holder's TextView, and unbindView clears both so a recycled
 * holder starts blank. Item equality and hashing follow the wrapped FilterValue together with the
 * base item state. The holder binds its view in its constructor.
 */
package com.lanvovia.anyevent.ui.base;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.FilterValue;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class TagViewModel extends AbstractItem<TagViewModel, TagViewModel.ViewHolder> {
    private FilterValue mChoice;

    public TagViewModel(@NonNull FilterValue choice) {
        mChoice = choice;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // The filter value's text and color are both shown, unlike the square variant, which shows
        // only the color.
        holder.mTvTag.setText(mChoice.getValue());
        holder.mTvTag.setBackgroundColor(mChoice.getColor());
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Clearing the text and background prevents a reused holder from briefly showing the
        // previous tag.
        holder.mTvTag.setText(null);
        holder.mTvTag.setBackgroundColor(Color.TRANSPARENT);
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
        // The base class must agree first; the two wrapped filter values are then compared.
        if (!super.equals(o)) return false;
        TagViewModel model = (TagViewModel)o;
        return Objects.equals(mChoice, model.mChoice);
    }

    @Override
    public int hashCode() {
        // The base hash plus the hash of the choice keeps hashing consistent with equals.
        return super.hashCode() + Objects.hash(mChoice);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_tag;
    }

    @Override
    public int getType() {
        return R.id.tag;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTag)   TextView mTvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is bound as soon as the holder is created, so mTvTag is ready for bindView.
            ButterKnife.bind(this, itemView);
        }
    }
}
