/*
 * Expandable header for a named group of item sub-items. It reuses the filter-group header
 * behaviour and only supplies its own ViewHolder type, which adds nothing to the base holder.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.support.annotation.NonNull;
import android.view.View;

import com.lanvovia.anyevent.ui.base.FilterGroupExpandableHeaderViewModel;

public class ItemsExpandableHeaderViewModel<S extends ItemSubItemViewModel>
        extends FilterGroupExpandableHeaderViewModel<
        ItemsExpandableHeaderViewModel<S>, ItemsExpandableHeaderViewModel.ViewHolder, S> {

    public ItemsExpandableHeaderViewModel(String name) {
        super(name);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        // Wraps each inflated row in this class's holder.
        return new ViewHolder(v);
    }

    static class ViewHolder extends FilterGroupExpandableHeaderViewModel.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

}
