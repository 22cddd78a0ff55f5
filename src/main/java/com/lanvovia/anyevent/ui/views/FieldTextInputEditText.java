/*
 * TextInputEditText subtype without behavior of its own, built only by inflation from layout XML
 * with attributes.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

public class FieldTextInputEditText extends TextInputEditText {

    public FieldTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
