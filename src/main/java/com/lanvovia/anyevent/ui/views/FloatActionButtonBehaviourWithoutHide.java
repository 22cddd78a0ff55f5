/*
 * Floating action button behavior that keeps the button shown: both constructors turn off the
 * parent behavior's auto-hide. The attribute constructor lets layouts name it in XML.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class FloatActionButtonBehaviourWithoutHide extends FloatingActionButton.Behavior {

    public FloatActionButtonBehaviourWithoutHide() {
        super();
        setAutoHideEnabled(false);
    }

    public FloatActionButtonBehaviourWithoutHide(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setAutoHideEnabled(false);
    }
}
