/*
 * Represents one selectable choice as a FastAdapter list item with a checkbox and a label. The
 * filter type picks the layout and, for color filters, paints the label with the choice's color.
 * The checkbox shows and writes back the item's own selected flag. unbindView undoes what bindView
 * set, so a reused holder starts blank.
 */
package com.lanvovia.anyevent.ui.editors;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

class SelectableTagViewModel extends AbstractItem<SelectableTagViewModel, SelectableTagViewModel.ViewHolder> {

    private FieldsChoice mChoice;
    private FieldFilterType mFilterType;

    SelectableTagViewModel(@NonNull FieldsChoice choice, @NonNull FieldFilterType filterType) {
        mChoice = choice;
        mFilterType = filterType;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvTag.setText(mChoice.getValue());
        if (isColorTag()) {
            holder.mTvTag.setBackgroundColor(mChoice.getColor());
        }
        holder.mCbCheck.setChecked(isSelected());
        // The listener is attached only after the checkbox shows the stored state, so that
        // setChecked does not feed back into the selection.
        holder.mCbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> withSetSelected(isChecked));
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // The listener is removed first; otherwise setChecked(false) below would call
        // withSetSelected(false) and deselect this item just because its row is being recycled.
        holder.mCbCheck.setOnCheckedChangeListener(null);
        holder.mCbCheck.setChecked(false);
        holder.mTvTag.setText(null);
        // Holders are reused across items, so the color from a color tag is cleared here.
        holder.mTvTag.setBackgroundColor(Color.TRANSPARENT);
        super.unbindView(holder);
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Items are equal only if the base item matches and both the choice and the filter type
        // are equal; hashCode combines the same parts.
        if (!super.equals(o)) return false;
        SelectableTagViewModel that = (SelectableTagViewModel) o;
        return Objects.equals(mChoice, that.mChoice) &&
               Objects.equals(mFilterType, that.mFilterType);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + Objects.hash(mChoice, mFilterType);
    }

    @Override
    public int getLayoutRes() {
        // COLOR_FILTER items use the color-tag row layout; every other filter type uses the plain
        // one.
        return isColorTag() ? R.layout.item_selectable_color_tag : R.layout.item_selectable_tag;
    }

    public FieldsChoice getChoice() {
        return mChoice;
    }

    private boolean isColorTag() {
        // Uses equals on mFilterType, so it relies on the non-null filter type the constructor
        // requires.
        return mFilterType.equals(FieldFilterType.COLOR_FILTER);
    }

    @Override
    public int getType() {
        return R.id.selectable_tag;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbCheck) CheckBox mCbCheck;
        @BindView(R.id.tvTag) TextView mTvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
