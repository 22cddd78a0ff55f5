/*
 * Horizontal, centered row of indicator dots. setDotsCount rebuilds the row and marks the first
 * dot, and selectDot moves the selected look to another dot.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tipmedcom.cony.mobile.R;

public class DotsLayout extends LinearLayout {

    private ImageView[] mDots;

    public DotsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Removes all children first. Only a count above 1 adds dots, each with the margin resource on
     * both sides, so 0 or 1 leaves the row empty. A count of 3 gives three dots with the first
     * selected.
     */
    public void setDotsCount(int count) {
        removeAllViews();
        if (count > 1) {
            mDots = new ImageView[count];
            Context context = getContext();
            for (int i = 0; i < count; i++) {
                mDots[i] = new ImageView(context);
                mDots[i].setImageDrawable(context.getDrawable(R.drawable.shape_dot));
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = getResources().getDimensionPixelSize(R.dimen.margin);
                params.setMargins(margin, 0, margin, 0);
                addView(mDots[i], params);
            }
            mDots[0].setImageDrawable(context.getDrawable(R.drawable.shape_dot_selected));
        }
    }

    /**
     * Resets every dot, then highlights one. Positions at or past the array length, and calls
     * before any dots exist, are ignored; position must not be negative.
     */
    public void selectDot(int position) {
        if (mDots != null && mDots.length > position) {
            Context context = getContext();
            for (ImageView dot : mDots) {
                dot.setImageDrawable(context.getDrawable(R.drawable.shape_dot));
            }
            mDots[position].setImageDrawable(context.getDrawable(R.drawable.shape_dot_selected));
        }
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
}
