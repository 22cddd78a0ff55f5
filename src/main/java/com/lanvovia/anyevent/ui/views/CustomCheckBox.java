/*
 * AppCompatCheckBox subtype with no added behavior; one constructor serves creation in code, the
 * other inflation from layout XML.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
