/*
 * Immutable holder of seven per-item values (two scales, two translations, two rotations and
 * opacity) that a post-layout listener returns for one child view.
 */
package com.lanvovia.anyevent.ui.carousel;

public class ItemTransformation {
    final float mScaleX, mScaleY,           // view's item scale
                mTranslationX, mTranslationY, // view's item translation
                mRotationX, mRotationY,       // view's item rotation
                mOpacity;                     // view's item opacity

    /**
     * Stores the arguments in order with no checks. CarouselPostLayoutListener passes its progress
     * value as both scales and the opacity, 0 as rotationX and its rotation angle as rotationY.
     */
    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY, float rotationX, float rotationY, float opacity) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
        mRotationX = rotationX;
        mRotationY = rotationY;
        mOpacity = opacity;
    }
}
