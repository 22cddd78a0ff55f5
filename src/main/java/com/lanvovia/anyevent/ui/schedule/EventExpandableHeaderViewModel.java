/*
 * A header row for an expandable group of event sub-items, reusing the filter-group header
 * behavior and supplying its own holder type.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.base.FilterGroupExpandableHeaderViewModel;

public class EventExpandableHeaderViewModel<S extends EventSubItemViewModel>
        extends FilterGroupExpandableHeaderViewModel<EventExpandableHeaderViewModel<S>, EventExpandableHeaderViewModel.ViewHolder, S> {

    public EventExpandableHeaderViewModel(@Nullable String name) {
        super(name);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends FilterGroupExpandableHeaderViewModel.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binds any annotated fields of this holder after the base constructor has run.
            ButterKnife.bind(this, itemView);
        }

    }

}
