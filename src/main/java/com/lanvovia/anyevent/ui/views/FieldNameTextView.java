/*
 * AppCompatTextView subtype with no added behavior, created only by inflation from layout XML.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FieldNameTextView extends AppCompatTextView {

    public FieldNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
