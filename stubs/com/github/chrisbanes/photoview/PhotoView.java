// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView that shows
// its image fitted and centred, zooms it with a pinch (1x to 3x) or a double tap, and pans it
// with a drag while zoomed. While it is zoomed, a parent (e.g. a ViewPager) gets a sideways drag
// only once the image's edge is reached.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /** Fits the drawable into the view; the user's zoom and pan go on top of it. */
    private Matrix mBaseMatrix;
    private Matrix mSuppMatrix;
    private Matrix mDrawMatrix;
    private final float[] mValues = new float[9];
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBaseMatrix = new Matrix();
        mSuppMatrix = new Matrix();
        mDrawMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                ViewParent parent = getParent();
                if (parent != null && Math.abs(distanceX) > Math.abs(distanceY)
                        && !canPanHorizontally(distanceX)) {
                    // At the image's edge the drag goes to the parent (the next page).
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : MIN_SCALE;
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        updateBaseMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Zoom and pan work through the image matrix, so the scale type stays MATRIX.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (parent != null && event.getPointerCount() > 1) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** The user's zoom, 1 when the image is fitted. */
    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        mSuppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private void updateBaseMatrix() {
        if (mBaseMatrix == null) {
            return; // called by ImageView's constructor, before the fields are set
        }
        Drawable drawable = getDrawable();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the image on screen (centred where it is smaller than the view) and shows it. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            mSuppMatrix.postTranslate(correction(rect.left, rect.right, getContentWidth()),
                    correction(rect.top, rect.bottom, getContentHeight()));
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    /** Where the image is drawn now, or null while it has no size of its own. */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(mRect);
        return mRect;
    }

    /** Whether a drag by distanceX (positive: towards the left) still moves the image. */
    private boolean canPanHorizontally(float distanceX) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        if (distanceX > 0) {
            return rect.right > getContentWidth() + 0.5f;
        }
        return rect.left < -0.5f;
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private static float correction(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
