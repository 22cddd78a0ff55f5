/*
 * A LinearLayout that can be inflated from XML and holds one RadioGroup checked-change listener,
 * given through setOnCheckedChangeListener; each call replaces the previous listener.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

public class MultiRadioGroup extends LinearLayout {

    private RadioGroup.OnCheckedChangeListener mListener;

    public MultiRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(@NonNull RadioGroup.OnCheckedChangeListener listener) {
        mListener = listener;
    }
}
