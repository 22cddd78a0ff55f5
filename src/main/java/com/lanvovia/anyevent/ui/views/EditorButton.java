/*
 * Text view styled as a button: the XML constructor passes editorButtonStyle as the default style
 * attribute, so a theme can style every instance at once.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tipmedcom.cony.mobile.R;

public class EditorButton extends AppCompatTextView {

    public EditorButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editorButtonStyle);
    }

    public EditorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
