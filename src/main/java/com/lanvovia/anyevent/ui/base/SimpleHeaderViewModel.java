/*
 * Represents a list header item that holds its text and a sort order. The order takes part in
 * equals and hashCode, so two headers with the same text but different orders count as different
 * items.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.Objects;

public class SimpleHeaderViewModel extends BaseHeaderViewModel<SimpleHeaderViewModel, SimpleHeaderViewModel.ViewHolder> {
    private int mOrder;

    /**
     * The text is passed to the base class; the order starts at 0 until withOrder sets it.
     */
    public SimpleHeaderViewModel(@NonNull String text) {
        super(text);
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
        // The base class equality must hold first; this method then compares only the order.
        if (!super.equals(o)) return false;
        SimpleHeaderViewModel model = (SimpleHeaderViewModel)o;
        return Objects.equals(mOrder, model.mOrder);
    }

    @Override
    public int hashCode() {
        // The base hash is added to the hash of the order, matching the two parts that equals
        // checks.
        return super.hashCode() + Objects.hash(mOrder);
    }

    /**
     * Changes this instance and returns it, so a header can be created and given its order in a
     * single expression.
     */
    public SimpleHeaderViewModel withOrder(int order) {
        mOrder = order;
        return this;
    }

    public int getOrder() {
        return mOrder;
    }

    static class ViewHolder extends BaseHeaderViewModel.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
