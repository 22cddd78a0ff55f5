package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.lanvovia.anyevent.data.model.Event;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;

import java.util.Objects;

/**
 * Expandable list row that carries an Event and can sit under a parent item.
 */
public abstract class EventSubItemViewModel<Parent extends IItem & IExpandable & ISubItem & IClickable, VH extends RecyclerView.ViewHolder>
        extends AbstractExpandableItem<Parent, VH, EventSubItemViewModel<Parent, VH>> {

    /**
     * Without a parent, the id comes from the event alone. Under a parent, it combines the parent
     * and the event, so the same event can appear under two parents. Objects.hash gives an int
     * that is widened to long.
     */
    @Override
    public long getIdentifier() {
        Parent parent = getParent();
        if (parent == null) {
            Event event = getEvent();
            return Objects.hash(event);
        } else {
            return Objects.hash(parent, getEvent());
        }
    }

    @Nullable
    public abstract Event getEvent();
}
