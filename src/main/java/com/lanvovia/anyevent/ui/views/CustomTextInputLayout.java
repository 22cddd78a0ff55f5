/*
 * TextInputLayout subtype with no behavior of its own, created only by inflation from layout XML
 * with attributes.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
