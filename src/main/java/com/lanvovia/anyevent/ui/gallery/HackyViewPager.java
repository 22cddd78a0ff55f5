package com.lanvovia.anyevent.ui.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import timber.log.Timber;

/**
 * ViewPager for pages that hold a zooming PhotoView. A multi-touch gesture that ends inside the
 * zoomed image can reach the pager with a pointer index it no longer tracks, and ViewPager then
 * throws IllegalArgumentException; such an event is not intercepted here instead.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Timber.w(e);
            return false;
        }
    }
}
