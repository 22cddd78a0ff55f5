// Stand-in for TextDrawable (com.amulyakhare.textdrawable, not served): a round shape in one
// colour with a short text (initials, a count) drawn in its centre. It has no size of its own, so
// it fills the bounds it is given.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class TextDrawable extends ShapeDrawable {

    private final String mText;
    private final Paint mTextPaint;

    private TextDrawable(Builder builder) {
        super(new OvalShape());
        getPaint().setColor(builder.mColor);
        mText = builder.mText != null ? builder.mText : "";
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(builder.mTextColor);
        mTextPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        if (r.isEmpty() || mText.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float baseline = r.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, r.exactCenterX(), baseline, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    /** beginConfig/endConfig bracket the text settings; buildRound makes the drawable. */
    public static class Builder {

        private int mTextColor = Color.WHITE;
        private int mColor = Color.GRAY;
        private String mText;

        private Builder() {
        }

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            mTextColor = color;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            mText = text;
            mColor = color;
            return new TextDrawable(this);
        }
    }
}
