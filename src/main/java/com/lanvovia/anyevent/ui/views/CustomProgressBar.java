/*
 * ProgressBar subtype with no behavior of its own, built only from layout XML through its
 * attribute constructor.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
