/*
 * FastAdapter list item that wraps an Attendee and reuses the base attendee model for binding. It
 * adds only an alphabet position and its own type id and view holder.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.support.annotation.NonNull;
import android.view.View;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.ui.base.BaseAttendeeViewModel;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.tipmedcom.cony.mobile.R;

/**
 * Fast adapter model layer class for Attendee item
 */
public class AttendeeViewModel<Parent extends IItem & IExpandable & ISubItem & IClickable>
        extends BaseAttendeeViewModel<Parent, AttendeeViewModel.ViewHolder, AttendeeViewModel<Parent>> {

    /**
     * Stays at -1 until setAlphabetPosition is called, which marks that no position has been
     * assigned.
     */
    private int mAlphabetPosition = -1;

    public AttendeeViewModel(@NonNull Attendee attendee) {
        super(attendee);
    }

    public int getAlphabetPosition() {
        return mAlphabetPosition;
    }

    public void setAlphabetPosition(int position) {
        mAlphabetPosition = position;
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // R.id.attendee is the type id the adapter uses to tell these rows apart from other item
        // kinds.
        return R.id.attendee;
    }

    /**
     * Adds nothing to the base holder; it exists so the generic item type has a concrete holder
     * class.
     */
    static class ViewHolder extends BaseAttendeeViewModel.ViewHolder {

        public ViewHolder(@NonNull View view) {
            super(view);
        }

    }

}
