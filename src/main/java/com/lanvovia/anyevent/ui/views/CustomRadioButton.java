/*
 * AppCompatRadioButton subtype without added behavior; it can be made in code or inflated from
 * layout XML with attributes.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
