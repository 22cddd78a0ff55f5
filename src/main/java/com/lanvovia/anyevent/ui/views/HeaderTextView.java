/*
 * Two-line header made of a title and a subtitle text view, inflated from view_title_header into
 * this layout. Their initial text comes from the headerTitle and headerSubtitle XML attributes.
 * Afterwards the text setters change one line each, while the typeface and color setters apply to
 * both lines at once. The getters expose the inner views for any other styling.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tipmedcom.cony.mobile.R;

public class HeaderTextView extends LinearLayout {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvSubtitle)
    TextView mTvSubtitle;
    private Unbinder mUnbinder;

    public HeaderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel into the four-argument one, passing 0 for an unset default style and
     * style resource.
     */
    public HeaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HeaderTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setTitle(CharSequence titleText) {
        mTvTitle.setText(titleText);
    }

    public void setSubtitle(CharSequence subtitleText) {
        mTvSubtitle.setText(subtitleText);
    }

    /**
     * Setting both lines keeps them matching; to style only one, use getTitleView or
     * getSubtitleView.
     */
    public void setTypeface(Typeface typeface) {
        mTvTitle.setTypeface(typeface);
        mTvSubtitle.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        mTvTitle.setTextColor(color);
        mTvSubtitle.setTextColor(color);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public TextView getSubtitleView() {
        return mTvSubtitle;
    }

    /**
     * Inflation and binding must come first, since setTitle and setSubtitle write to the bound
     * fields.
     */
    private void init(Context context, AttributeSet attrs) {
        View rootView = inflate(context, R.layout.view_title_header, this);
        mUnbinder = ButterKnife.bind(this, rootView);
        Theme theme = context.getTheme();
        TypedArray typedArray =
                theme.obtainStyledAttributes(attrs, com.lanvovia.anyevent.R.styleable.HeaderTextView, 0, 0);

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            // A missing attribute gives null, which shows as empty text.
            String title = typedArray.getString(com.lanvovia.anyevent.R.styleable.HeaderTextView_headerTitle);
            String subtitle = typedArray.getString(com.lanvovia.anyevent.R.styleable.HeaderTextView_headerSubtitle);

            setTitle(title);
            setSubtitle(subtitle);
        } finally {
            typedArray.recycle();
        }
    }
}
