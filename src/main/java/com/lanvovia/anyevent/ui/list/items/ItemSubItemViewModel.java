/*
 * Base type for expandable sub-items whose adapter identifier comes from hash codes: the item's
 * own hash alone, or mixed with its parent's hash once it has a parent.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.support.v7.widget.RecyclerView;

import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;

import java.util.Objects;

abstract class ItemSubItemViewModel<Parent extends IItem & IExpandable & ISubItem & IClickable, VH extends RecyclerView.ViewHolder>
    extends AbstractExpandableItem<Parent, VH, ItemSubItemViewModel<Parent, VH>> {

    @Override
    public long getIdentifier() {
        Parent parent = getParent();
        // Unattached items use their own hash code, so equal items share an identifier.
        if (parent == null) {
            return hashCode();
        }

        return Objects.hash(parent, this);
    }
}
