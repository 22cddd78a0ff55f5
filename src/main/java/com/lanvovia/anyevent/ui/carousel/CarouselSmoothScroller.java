package com.lanvovia.anyevent.ui.carousel;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.View;

/**
 * A custom {@link LinearSmoothScroller} for {@link CarouselLayoutManager}.
 * Its purpose is to align child views with the center of {@link RecyclerView}
 */
public abstract class CarouselSmoothScroller extends LinearSmoothScroller {

  protected CarouselSmoothScroller(Context context) {
    super(context);
  }

  @Override
  public int calculateDxToMakeVisible(View view, int snapPreference) {
    // The cast assumes the attached layout manager is a CarouselLayoutManager. A missing or
    // non-horizontal manager gives 0, so there is no horizontal correction.
    final CarouselLayoutManager layoutManager = (CarouselLayoutManager) getLayoutManager();
    if (layoutManager == null || !layoutManager.canScrollHorizontally())
      return 0;

    return layoutManager.getOffsetForCurrentView(view);
  }

}
