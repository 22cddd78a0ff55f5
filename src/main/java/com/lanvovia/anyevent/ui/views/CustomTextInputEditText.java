/*
 * TextInputEditText subtype with no added behavior, created only by inflation from layout XML.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

public class CustomTextInputEditText extends TextInputEditText {

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
