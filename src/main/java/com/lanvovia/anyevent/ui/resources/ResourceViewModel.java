/*
 * Base for rows of an expandable resource list: each row has a name, never expands by itself and
 * sorts by the number its subclass returns from getSortOrder. Equality needs the same class, the
 * parent item's equality and the same name.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;

import java.util.Objects;

public abstract class ResourceViewModel<VH extends RecyclerView.ViewHolder> extends
        AbstractExpandableItem<ResourceViewModel, VH, ResourceViewModel>
        implements Comparable<ResourceViewModel> {

    protected String mName;

    ResourceViewModel(String name) {
        this.mName = name;
    }

    /**
     * Lower values sort first in compareTo.
     */
    protected abstract int getSortOrder();

    @Override public boolean isAutoExpanding() {
        return false;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ResourceViewModel that = (ResourceViewModel) o;
        return Objects.equals(mName, that.mName);
    }

    @Override public int hashCode() {
        // Adds the name's hash to the parent hash, matching equals, which also checks both.
        return super.hashCode() + Objects.hash(mName);
    }

    @Override public int compareTo(@NonNull ResourceViewModel another) {
        // Example: orders 1 and 3 give a negative result, so the first row sorts ahead; names are
        // not compared, so rows of equal order compare as 0.
        return Integer.compare(getSortOrder(), another.getSortOrder());
    }
}
