/*
 * AppCompatEditText subtype that adds nothing; its single constructor serves inflation from layout
 * XML.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
