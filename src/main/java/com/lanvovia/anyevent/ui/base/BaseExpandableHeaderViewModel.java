/*
 * Builds a header row for a FastAdapter list that can expand to show its sub-items, with a title
 * and a collapse arrow. A click on a row that has sub-items flips the arrow with animation. If the
 * row is then expanded, the click also tells the ExpandableListener, when one is set. bindView
 * sets the arrow without animation and reports an expanded row again on each bind. Equality, hash
 * code and identifier all come from the header text alone.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.util.ViewUtil;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

/**
 * Base class to provide default Fast Adapter implementation with collapsible headers functionality.
 */
public abstract class BaseExpandableHeaderViewModel<Parent extends IItem & IExpandable,
        VH extends BaseExpandableHeaderViewModel.ViewHolder,
        SubItem extends IItem & ISubItem>
        extends AbstractExpandableItem<BaseExpandableHeaderViewModel<Parent, VH, SubItem>, VH, SubItem> {
    private ExpandableListener<Parent, VH, SubItem> mExpandableListener;
    /**
     * The listener returns true, consuming the click, only for rows whose sub-item list is not
     * null. Rows with null sub-items return false and are left to other handling.
     */
    private final OnClickListener<BaseExpandableHeaderViewModel<Parent, VH, SubItem>> mOnClickListener = (view, adapter, item, position) -> {
        if (item.getSubItems() != null) {
            ViewUtil.switchCollapseIcon(view.findViewById(R.id.ivCollapsed), isExpanded(), true);
            if (mExpandableListener != null && isExpanded()) {
                mExpandableListener.onExpand(this);
            }
            return true;
        }
        return false;
    };
    @Nullable
    private final String mHeader;

    public BaseExpandableHeaderViewModel(@Nullable String header) {
        this.mHeader = header;
    }

    @Override
    public long getIdentifier() {
        // Because the id is the header's hash, two headers with the same text get the same id. A
        // null header gives Objects.hash of a single null, which is 31.
        return hashCode();
    }

    @Override
    public OnClickListener<BaseExpandableHeaderViewModel<Parent, VH, SubItem>> getOnItemClickListener() {
        return mOnClickListener;
    }

    @Override
    public void bindView(VH holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Every bind of an expanded row notifies the listener again, so a row that is rebound or
        // scrolled back into view reports its expansion once more.
        if (mExpandableListener != null && isExpanded()) {
            mExpandableListener.onExpand(this);
        }
        holder.mTvHeader.setText(mHeader);
        // The false argument turns off animation, unlike the click path, so a recycled holder
        // shows the correct arrow at once.
        ViewUtil.switchCollapseIcon(holder.mIvCollapsed, isExpanded(), false);
    }

    @Override
    public void unbindView(VH holder) {
        super.unbindView(holder);
        holder.mTvHeader.setText(null);
        // Stops any running arrow animation so it does not carry over when the holder is reused
        // for another row.
        holder.mIvCollapsed.clearAnimation();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes are compared with getClass, instances of two different subclasses
        // are never equal, even when their headers match.
        if (o == null || getClass() != o.getClass()) return false;
        BaseExpandableHeaderViewModel<?, ?, ?> model = (BaseExpandableHeaderViewModel<?, ?, ?>) o;
        return Objects.equals(mHeader, model.mHeader);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mHeader);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_expandable_header;
    }

    @Override
    public int getType() {
        return R.id.expandableHeader;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHeader)
        TextView mTvHeader;
        @BindView(R.id.ivCollapsed)
        ImageView mIvCollapsed;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the header model whenever it is found expanded, either on a click or on a bind.
     */
    public interface ExpandableListener<Parent extends IItem & IExpandable, VH extends ViewHolder, SubItem extends IItem & ISubItem> {
        void onExpand(BaseExpandableHeaderViewModel<Parent, VH, SubItem> model);
    }
}
