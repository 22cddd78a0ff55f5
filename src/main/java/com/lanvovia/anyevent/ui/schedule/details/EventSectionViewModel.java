/*
 * A FastAdapter row that shows a section title and an add label. The title is fixed at
 * construction, while the editable flag, section id and order are set through chainable with
 * methods that return the same instance. bindView shows the add label, tinted with the palette's
 * primary color, and enables the row only when editable. unbindView resets the title and the label
 * so a recycled row starts blank. equals and hashCode cover all four fields together with the
 * superclass result, so any change to them makes the item compare as different.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class EventSectionViewModel extends AbstractItem<EventSectionViewModel,
        EventSectionViewModel.ViewHolder> {

    private final String mSectionTitle;

    private boolean mEditable;
    /**
     * Null until withSectionId sets it, and it may be set back to null.
     */
    private Long mSectionId;
    private int mOrder;

    public EventSectionViewModel(@NonNull String sectionTitle) {
        mSectionTitle = sectionTitle;
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvSection.setText(mSectionTitle);
        // The color is read from the palette on every bind, so a palette change shows up on the
        // next bind.
        holder.mTvAdd.setTextColor(PaletteHolder.getPalette().getPrimaryColor());
        holder.mTvAdd.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        // The row's enabled state always matches mEditable, just as the add label's visibility
        // does.
        holder.itemView.setEnabled(mEditable);
    }

    @Override
    public void unbindView(ViewHolder viewHolder) {
        super.unbindView(viewHolder);
        viewHolder.mTvSection.setText(null);
        // Hidden here so a recycled row never shows the label before bindView decides.
        viewHolder.mTvAdd.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EventSectionViewModel that = (EventSectionViewModel) o;
        return Objects.equals(mSectionTitle, that.mSectionTitle) &&
                Objects.equals(mSectionId, that.mSectionId) &&
                mOrder == that.mOrder &&
                mEditable == that.mEditable;
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with the same fields equals compares, so equal items hash
        // alike.
        return super.hashCode() + Objects.hash(mSectionTitle, mSectionId, mOrder, mEditable);
    }

    public EventSectionViewModel withEditable(boolean editable) {
        mEditable = editable;
        return this;
    }

    public EventSectionViewModel withSectionId(@Nullable Long sectionId) {
        mSectionId = sectionId;
        return this;
    }

    public EventSectionViewModel withOrder(int order) {
        mOrder = order;
        return this;
    }

    @NonNull
    public String getSectionTitle() {
        return mSectionTitle;
    }

    @Nullable
    public Long getSectionId() {
        return mSectionId;
    }

    public int getOrder() {
        return mOrder;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_event_section;
    }

    @Override
    public int getType() {
        // Resource id that identifies this item type to the adapter, separate from its layout.
        return R.id.eventSection;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ButterKnife.bind in the constructor and cleared again by the binding's unbind.
         */
        @BindView(R.id.tvSection) TextView mTvSection;
        @BindView(R.id.tvAdd) TextView mTvAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
