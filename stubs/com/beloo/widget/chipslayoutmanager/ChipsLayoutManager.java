// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served): a
// RecyclerView.LayoutManager that lays items out left to right in rows, starting a new row when
// the next item does not fit the width, and scrolls the rows vertically. Items are top-aligned in
// their row. It measures with the RecyclerView, so a wrap_content list takes the rows' height.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** Height of all rows, padding excluded. */
    private int mContentHeight;
    private int mScrollOffset;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mContentHeight = 0;
            mScrollOffset = 0;
            return;
        }
        fill(recycler, state);
        // The content may have shrunk below the current scroll position.
        int maxOffset = getMaxScrollOffset();
        if (mScrollOffset > maxOffset) {
            mScrollOffset = maxOffset;
            fill(recycler, state);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(getMaxScrollOffset(), mScrollOffset + dy));
        int consumed = newOffset - mScrollOffset;
        if (consumed != 0) {
            mScrollOffset = newOffset;
            fill(recycler, state);
        }
        return consumed;
    }

    private int getMaxScrollOffset() {
        int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, mContentHeight - visibleHeight);
    }

    /**
     * Places every item in its row; only those that meet the visible area are attached, the others
     * go back to the recycler. With an unbounded height (measuring inside a scrolling parent) all
     * items are attached.
     */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        boolean unbounded = getHeightMode() == View.MeasureSpec.UNSPECIFIED;
        int rowStart = getPaddingLeft();
        int rowEnd = getWidth() - getPaddingRight();
        int x = rowStart;
        int y = 0;
        int rowHeight = 0;

        for (int position = 0; position < state.getItemCount(); position++) {
            View view = recycler.getViewForPosition(position);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;

            if (x > rowStart && x + width > rowEnd) {
                x = rowStart;
                y += rowHeight;
                rowHeight = 0;
            }

            int top = getPaddingTop() + y - mScrollOffset;
            if (unbounded || (top < getHeight() && top + height > 0)) {
                addView(view);
                layoutDecoratedWithMargins(view, x, top, x + width, top + height);
            } else {
                recycler.recycleView(view);
            }

            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        mContentHeight = y + rowHeight;
    }

    public static class Builder {

        private Builder() {
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }
}
