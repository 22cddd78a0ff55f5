package com.lanvovia.anyevent.ui.carousel;

import android.support.v7.widget.RecyclerView;

/**
 * A custom {@link RecyclerView.OnScrollListener} for {@link CarouselLayoutManager}.
 * Its purpose is to center currently selected (by scrolling) view on scroll stopped.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

  /**
   * Starts true so an idle state before any drag or fling does not trigger centering.
   */
  private boolean mAutoSet = true;

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);

    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (!(layoutManager instanceof CarouselLayoutManager)) {
      return;
    }
    CarouselLayoutManager lm = (CarouselLayoutManager) layoutManager;

    // Checked before the drag/settle branch. A non-zero centering scroll settles again, so the
    // next idle re-checks the offset until no scroll starts.
    if (!mAutoSet && RecyclerView.SCROLL_STATE_IDLE == newState) {
      recyclerView.smoothScrollBy(lm.getOffsetCenterView(), 0);
      mAutoSet = true;
    }

    if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
      mAutoSet = false;
    }
  }
}
