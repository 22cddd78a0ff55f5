// Stand-in for ChipsLayoutManager's spacing decoration (com.beloo.widget.chipslayoutmanager, not
// served): puts the given horizontal and vertical space between neighbouring items, half of it on
// each side of every item.
package com.beloo.widget.chipslayoutmanager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mHorizontalSpacing / 2;
        outRect.right = mHorizontalSpacing - mHorizontalSpacing / 2;
        outRect.top = mVerticalSpacing / 2;
        outRect.bottom = mVerticalSpacing - mVerticalSpacing / 2;
    }
}
