/*
 * Describes a FastAdapter list item whose only job is to put horizontal padding on its row view.
 * The caller sets the left and right values through the chaining setters before the item is added.
 * bindView copies those values onto the row's itemView, and unbindView sets all four sides back to
 * zero so a recycled row doesn't keep stale insets. Equality and hash combine the base item's own
 * identity with both padding values, so two items differ as soon as either value differs.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

@SuppressWarnings({ "unchecked", "unused" })
class PaddingViewModel
        extends AbstractItem<PaddingViewModel, PaddingViewModel.ViewHolder> {
    // Left and right padding in pixels, as View.setPadding takes them; both default to zero, which
    // means no inset.
    private int mLeftPadding;
    private int mRightPadding;

    @Override
    public void bindView(ViewHolder viewHolder,
            List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        View view = viewHolder.itemView;
        view.setPadding(mLeftPadding, 0, mRightPadding, 0);
    }

    @Override
    public void unbindView(ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // Reset before calling super so the row goes back to the pool with zero padding.
        view.setPadding(0, 0, 0, 0);
        super.unbindView(viewHolder);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(android.R.id.content)
        View mView;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        if(!super.equals(o)) {
            return false;
        }
        PaddingViewModel that = (PaddingViewModel)o;
        return mLeftPadding == that.mLeftPadding && mRightPadding == that.mRightPadding;
    }

    @Override
    public int hashCode() {
        // Adds the base hash to the hash of both paddings, which keeps it in step with equals as
        // long as the base class keeps its own pair in step.
        return super.hashCode() + Objects.hash(mLeftPadding, mRightPadding);
    }

    @NonNull
    public PaddingViewModel withLeftPadding(int leftPadding) {
        // Mutates this instance and returns it so calls chain, e.g. new
        // PaddingViewModel().withLeftPadding(16).withRightPadding(8) yields padding 16, 0, 8, 0.
        mLeftPadding = leftPadding;
        return this;
    }

    @NonNull
    public PaddingViewModel withRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
        return this;
    }

    @Override
    public int getType() {
        return R.id.padding;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_padding;
    }
}
