package com.lanvovia.anyevent.ui.carousel;

import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Default implementation of {@link CarouselLayoutManager.PostLayoutListener}.
 * Scales and translates items that outside of center.
 * In addition, rotates items depending on their position relative to the center of the parent.
 */
public class CarouselPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
  private float mRotationAngle;

  private float mRotationThreshold;

  public CarouselPostLayoutListener() {
    // Defaults are a 40° maximum rotation, reached once the item is 20% of the half-width away
    // from center.
    this(40f, 0.2f);
  }

  public CarouselPostLayoutListener(@FloatRange(from = 0, to = 90) float rotationAngle,
                                    @FloatRange(from = 0, to = 1) float rotationThreshold
  ) {
    mRotationAngle = rotationAngle;
    mRotationThreshold = rotationThreshold;
  }

  @Override
  public ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff) {
    float abs = Math.abs(itemPositionToCenterDiff);
    // Maps distance from center to a factor in (0, 1]. For example, abs 0 gives atan(1) = π/4, so
    // 2 * (1 - 0.5) = 1. Abs 1 gives about 0.59, and the factor falls toward 0 as abs grows.
    float progress = (float) (2 * (-1 * 2 * StrictMath.atan(abs + 1) / Math.PI + 1));
    // Both scales and the opacity use the same factor. The X shift is half the width lost to
    // scaling, signed by which side of center the item is on. For example, width 200 at factor
    // 0.59 shifts it by 41.
    return new ItemTransformation(progress, progress,
        itemPositionToCenterDiff == 0 ? 0 : Math.signum(itemPositionToCenterDiff) * child.getMeasuredWidth() * (1 - progress) * 0.5f,
        0f, 0, getRotationAngle(child), progress);
  }

  /**
   * @param child to get rotation angle for
   * @return rotation angle for the provided {@code child}
   */
  private float getRotationAngle(View child) {
    @FloatRange(from = -1, to = 1) float relativePosition = getRelativePosition(child);
    @FloatRange(from = -1, to = 1) float relativePositionClamped = getClampedRelativePosition(relativePosition, mRotationThreshold);
    // Sign is inverted. For example, with the defaults, relative position 0.1 rescales to 0.5 and
    // gives -20°. Anything past ±0.2 gives ∓40°.
    return -mRotationAngle * relativePositionClamped;
  }

  /**
   * Calculates relative (to RecyclerView) horizontal center position for the child
   *
   * @param child to get value for
   * @return -1 if {@code child} is laid out at the very beginning of the RecyclerView,
   * 0 if {@code child} is located in the center of the RecyclerView,
   * 1 if {@code child} is laid out at the very end of the RecyclerView (regarding horizontal scroll)
   */
  @FloatRange(from = -1, to = 1)
  private float getRelativePosition(View child) {
    final int childCenter = getChildCenter(child);
    View parent = (View) child.getParent();
    // Adds the scroll offset so the parent center is in the same coordinates as the child's left
    // and right.
    final int parentCenter = parent.getScrollX() + parent.getWidth() / 2;
    // For example, parent width 1080 gives a half-width of 540, so a child center at 810 gives 270
    // / 540 = 0.5.
    return (float) (childCenter - parentCenter) / (parent.getWidth() / 2);
  }

  /**
   * @param child to get value for
   * @return horizontal center of the child
   */
  private int getChildCenter(View child) {
    int childWidth = child.getRight() - child.getLeft();
    return child.getLeft() + childWidth / 2;
  }

  /**
   * Maps the relative position to the range [-1, 1] using {@code rotationThreshold}.
   * <p>
   * Value < -threshold means that it is far left of center => value = -1
   * Value > threshold means that it is far right of center => value = 1
   * Otherwise, linearly rescale values from [-threshold, threshold] to [-1, 1]
   *
   * @param relativePosition     [-1,1]
   * @param rotationThreshold a positive value less or equal to 1
   * @return relative position clamped to range [-{@code rotationThreshold}, {@code rotationThreshold}] and then rescaled
   */
  private @FloatRange(from = -1, to = 1)
  float getClampedRelativePosition(@FloatRange(from = -1, to = 1) float relativePosition,
                                   @FloatRange(from = 0, to = 1) float rotationThreshold) {
    float result;
    // Positions exactly at ±threshold take the rescaling branch and yield exactly ±1, matching the
    // clamped value.
    if (relativePosition < 0) {
      if (relativePosition < -rotationThreshold) {
        result = -1f;
      } else {
        result = relativePosition / rotationThreshold;
      }
    } else if (relativePosition > rotationThreshold) {
      result = 1f;
    } else {
      result = relativePosition / rotationThreshold;
    }
    return result;
  }

}
