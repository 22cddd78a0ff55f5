/*
 * Expandable header item that adds an optional color tag and an optional sort order to
 * BaseExpandableHeaderViewModel. Callers set both values through chained with-methods. bindView
 * shows the tag only when a color is set, and unbindView hides it, so a recycled row never keeps
 * another header's color. Both values also take part in equals and hashCode.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public abstract class FilterGroupExpandableHeaderViewModel<
        Parent extends IItem & IExpandable,
        VH extends FilterGroupExpandableHeaderViewModel.ViewHolder,
        SubItem extends IItem & ISubItem>
        extends BaseExpandableHeaderViewModel<Parent, VH, SubItem> {

    /**
     * Null means no tag: the ImageView is hidden rather than colored.
     */
    private Integer mTagColor;
    private Integer mOrder;

    public FilterGroupExpandableHeaderViewModel(@Nullable String name) {
        super(name);
    }

    @Override
    public void bindView(VH holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        if (mTagColor == null) {
            holder.mIvColorTag.setVisibility(View.GONE);
        } else {
            holder.mIvColorTag.setBackgroundColor(mTagColor);
            holder.mIvColorTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unbindView(VH holder) {
        super.unbindView(holder);
        holder.mIvColorTag.setVisibility(View.GONE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FilterGroupExpandableHeaderViewModel<?, ?, ?> model = (FilterGroupExpandableHeaderViewModel<?, ?, ?>) o;
        return Objects.equals(mTagColor, model.mTagColor) &&
                Objects.equals(mOrder, model.mOrder);
    }

    @Override
    public int hashCode() {
        // When both values are null, Objects.hash adds 961 to the base hash, since 31 * (31 * 1 +
        // 0) + 0 = 961.
        return super.hashCode()
                + Objects.hash(mTagColor, mOrder);
    }

    /**
     * These setters change this item and return it cast to Parent. The cast is unchecked, so it
     * holds only when a subclass passes its own type as Parent. Set the values before the item
     * goes into a hash-based collection, because they change hashCode.
     */
    @SuppressWarnings("unchecked")
    public Parent withTagColor(@Nullable Integer tagColor) {
        mTagColor = tagColor;
        return (Parent) this;
    }

    @SuppressWarnings("unchecked")
    public Parent withOrder(@Nullable Integer order) {
        mOrder = order;
        return (Parent) this;
    }

    @Nullable
    public Integer getOrder() {
        return mOrder;
    }

    /**
     * This layout must contain ivColorTag, because the binding requires that view.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_expandable_header_with_color_tag;
    }

    public static class ViewHolder extends BaseExpandableHeaderViewModel.ViewHolder {

        @BindView(R.id.ivColorTag)
        ImageView mIvColorTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
