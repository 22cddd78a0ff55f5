/*
 * Draws a horizontal divider below each item of a RecyclerView, using the theme's listDivider
 * drawable. getItemOffsets reserves the divider's intrinsic height below each item, and onDraw
 * paints the drawable into that reserved strip. Items tagged with R.id.noDivider set to true get
 * neither the space nor the drawing.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tipmedcom.cony.mobile.R;

import timber.log.Timber;

public class EventDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private final static int[] ATTRS = new int[]{android.R.attr.listDivider};

    public EventDividerDecoration(@NonNull Context context) {
        TypedArray arr = context.obtainStyledAttributes(ATTRS);
        mDivider = arr.getDrawable(0);
        // With no drawable the decoration does nothing: onDraw returns early and getItemOffsets
        // reserves no space.
        if (mDivider == null) {
            Timber.w("@android:attr/listDivider was not set in the theme used for this " +
                    "EventDividerDecoration. Please set that attribute all call setDrawable()");
        }
        arr.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        c.save();

        final int left;
        final int right;

        // With clip-to-padding on, the divider spans only the padded width and is clipped to the
        // padded area; otherwise it spans the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            Boolean noDivider = (Boolean) child.getTag(R.id.noDivider);
            if (noDivider == null || !noDivider) {
                final Rect bounds = new Rect();
                parent.getDecoratedBoundsWithMargins(child, bounds);

                // Decorated bounds include the reserved offset, so the divider fills the bottom
                // strip of those bounds. For example, bounds.bottom 200, translationY 12.4 and
                // intrinsic height 2 give bottom 212 and top 210, so the divider moves with
                // translated items.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Boolean noDivider = (Boolean) view.getTag(R.id.noDivider);
        if (mDivider == null || (noDivider != null && noDivider)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }
}
