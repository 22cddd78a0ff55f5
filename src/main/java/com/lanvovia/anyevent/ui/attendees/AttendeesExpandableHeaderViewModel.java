/*
 * Expandable FastAdapter header for one filter group whose children are AttendeeViewModel items.
 * Everything except holder creation comes from the base header model.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvovia.anyevent.ui.base.FilterGroupExpandableHeaderViewModel;

/**
 * Fast adapter header class for filters expandable header
 */
public class AttendeesExpandableHeaderViewModel
        extends FilterGroupExpandableHeaderViewModel<AttendeesExpandableHeaderViewModel,
        AttendeesExpandableHeaderViewModel.ViewHolder, AttendeeViewModel> {

    /**
     * The name may be null and is passed unchanged to the base header.
     */
    public AttendeesExpandableHeaderViewModel(@Nullable String name) {
        super(name);
    }

    @Override
    @NonNull
    public AttendeesExpandableHeaderViewModel.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Adds nothing to the base holder; it gives the header's generic type a concrete class.
     */
    static class ViewHolder extends FilterGroupExpandableHeaderViewModel.ViewHolder {
        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
