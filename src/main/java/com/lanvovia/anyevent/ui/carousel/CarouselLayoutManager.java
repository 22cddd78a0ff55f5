package com.lanvovia.anyevent.ui.carousel;

import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal carousel: the item at the scroll position sits in the middle of the RecyclerView and
 * its neighbours are stacked behind it on both sides, up to maxVisibleItems each way. All items are
 * taken to have the size of the first one. Scrolling one item width moves the next item to the
 * centre. With circleLayout the first item follows the last one, so the carousel has no ends.
 * A PostLayoutListener may scale, move, rotate and fade each child after it is laid out.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private static final int DEFAULT_MAX_VISIBLE_ITEMS = 2;

    private final boolean mCircleLayout;
    private final List<OnCenterItemSelectionListener> mSelectionListeners = new ArrayList<>();
    @Nullable
    private PostLayoutListener mPostLayoutListener;
    private int mMaxVisibleItems = DEFAULT_MAX_VISIBLE_ITEMS;

    private int mItemWidth;
    private int mItemHeight;
    /** Scroll position in pixels: item i is centred at i * mItemWidth. */
    private int mScrollOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mCenterItemPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(boolean circleLayout) {
        mCircleLayout = circleLayout;
    }

    /**
     * How many items are laid out on each side of the centre item.
     */
    public void setMaxVisibleItems(int maxVisibleItems) {
        if (maxVisibleItems <= 0) {
            throw new IllegalArgumentException("maxVisibleItems must be positive");
        }
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void setPostLayoutListener(@Nullable PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(@NonNull OnCenterItemSelectionListener listener) {
        mSelectionListeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return getChildCount() > 0;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CarouselSmoothScroller scroller = new CarouselSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return CarouselLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getItemCount() == 0 || mItemWidth == 0) {
            return null;
        }
        float direction = Math.signum(getNearestIndex(targetPosition) * (float) mItemWidth - mScrollOffset);
        return new PointF(direction, 0);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0 || mItemWidth == 0 || dx == 0) {
            return 0;
        }
        int consumed = dx;
        if (mCircleLayout) {
            mScrollOffset = floorMod(mScrollOffset + dx, itemCount * mItemWidth);
        } else {
            int max = (itemCount - 1) * mItemWidth;
            int target = Math.max(0, Math.min(max, mScrollOffset + dx));
            consumed = target - mScrollOffset;
            mScrollOffset = target;
        }
        fill(recycler, itemCount);
        return consumed;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            notifyCenterItem(RecyclerView.NO_POSITION);
            return;
        }
        measureItemSize(recycler);
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mScrollOffset = Math.min(mPendingPosition, itemCount - 1) * mItemWidth;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        if (mCircleLayout) {
            mScrollOffset = floorMod(mScrollOffset, itemCount * mItemWidth);
        } else {
            mScrollOffset = Math.max(0, Math.min((itemCount - 1) * mItemWidth, mScrollOffset));
        }
        fill(recycler, itemCount);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        mItemWidth = 0;
        mItemHeight = 0;
    }

    /**
     * Scroll distance that brings the given child to the centre, with the sign that
     * LinearSmoothScroller expects from calculateDxToMakeVisible (it scrolls by the negated value).
     */
    public int getOffsetForCurrentView(@NonNull View view) {
        int target = getNearestIndex(getPosition(view)) * mItemWidth;
        return mScrollOffset - target;
    }

    /**
     * Scroll distance that brings the item nearest to the centre exactly into the centre.
     */
    public int getOffsetCenterView() {
        if (mItemWidth == 0) {
            return 0;
        }
        return Math.round(mScrollOffset / (float) mItemWidth) * mItemWidth - mScrollOffset;
    }

    private void measureItemSize(RecyclerView.Recycler recycler) {
        View view = recycler.getViewForPosition(0);
        addView(view);
        measureChildWithMargins(view, 0, 0);
        mItemWidth = Math.max(1, getDecoratedMeasuredWidth(view));
        mItemHeight = getDecoratedMeasuredHeight(view);
        removeAndRecycleView(view, recycler);
    }

    /**
     * Index nearest to the current scroll position that shows the given adapter position. Without
     * circle layout it is the position itself.
     */
    private int getNearestIndex(int position) {
        if (!mCircleLayout || mItemWidth == 0) {
            return position;
        }
        int itemCount = getItemCount();
        float current = mScrollOffset / (float) mItemWidth;
        int turns = Math.round((current - position) / itemCount);
        return position + turns * itemCount;
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);

        float center = mScrollOffset / (float) mItemWidth;
        int centerIndex = Math.round(center);
        int side = mMaxVisibleItems;
        if (mCircleLayout) {
            // Each adapter position may be shown only once.
            side = Math.min(side, (itemCount - 1) / 2);
        }
        int parentCenterX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int parentCenterY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;

        // Farthest items first, so the centre item is added last and drawn on top.
        for (int distance = side; distance >= 0; distance--) {
            for (int sign = -1; sign <= 1; sign += 2) {
                if (distance == 0 && sign > 0) {
                    continue;
                }
                int index = centerIndex + sign * distance;
                int position = mCircleLayout ? floorMod(index, itemCount) : index;
                if (position < 0 || position >= itemCount) {
                    continue;
                }
                layoutItem(recycler, position, index - center, parentCenterX, parentCenterY);
            }
        }

        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }

        notifyCenterItem(mCircleLayout ? floorMod(centerIndex, itemCount)
                : Math.max(0, Math.min(itemCount - 1, centerIndex)));
    }

    private void layoutItem(RecyclerView.Recycler recycler, int position, float diff,
                            int parentCenterX, int parentCenterY) {
        View view = recycler.getViewForPosition(position);
        addView(view);
        measureChildWithMargins(view, 0, 0);
        // Neighbours move out by half an item width at distance 1 and never farther than one item
        // width, so they peek out from behind the centre item.
        float shift = Math.signum(diff) * (1f - 1f / (1f + Math.abs(diff))) * mItemWidth;
        int left = parentCenterX - mItemWidth / 2 + Math.round(shift);
        int top = parentCenterY - mItemHeight / 2;
        layoutDecorated(view, left, top, left + mItemWidth, top + mItemHeight);

        if (mPostLayoutListener != null) {
            ItemTransformation transformation = mPostLayoutListener.transformChild(view, diff);
            view.setScaleX(transformation.mScaleX);
            view.setScaleY(transformation.mScaleY);
            view.setTranslationX(transformation.mTranslationX);
            view.setTranslationY(transformation.mTranslationY);
            view.setRotationX(transformation.mRotationX);
            view.setRotationY(transformation.mRotationY);
            view.setAlpha(transformation.mOpacity);
        }
    }

    private void notifyCenterItem(int position) {
        if (position != mCenterItemPosition) {
            mCenterItemPosition = position;
            for (OnCenterItemSelectionListener listener : new ArrayList<>(mSelectionListeners)) {
                listener.onCenterItemChanged(position);
            }
        }
    }

    private static int floorMod(int value, int modulus) {
        return ((value % modulus) + modulus) % modulus;
    }

    /**
     * Changes a child after layout. itemPositionToCenterDiff is negative left of the centre and
     * positive right of it, in items (1 is the next item).
     */
    public interface PostLayoutListener {
        ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }
}
