/*
 * Stops a fling from driving nested scroll once the app bar has reached an end. After each nested
 * pre-scroll and scroll, the parent behavior runs first. Then the remaining delta and the current
 * offset decide whether to halt the non-touch scroll on the target view.
 */
package com.galderen.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fixes an issue with AppBarLayout's Behavior not stopping collapsing on native scroll event
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

  public FixAppBarLayoutBehavior() {
  }

  public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    stopNestedScrollIfNeeded(dy, child, target, type);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
  }

  private void stopNestedScrollIfNeeded(int dy, @NonNull AppBarLayout child, @NonNull View target, int type) {
    if (type == ViewCompat.TYPE_NON_TOUCH) {  // scroll driven by a fling, not by touch
      int currentOffset = getTopAndBottomOffset();
      // Offset 0 means fully expanded and -totalScrollRange means fully collapsed. For example,
      // with a range of 200, an offset of -200 and dy 30, the bar cannot move further up, so the
      // fling is stopped.
      if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == -child.getTotalScrollRange())) {
        ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
      }
    }
  }
}
