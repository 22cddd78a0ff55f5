package com.lanvovia.anyevent;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own ViewAnimator run under Robolectric (robolectric.properties). Robolectric's
 * ShadowViewAnimator keeps a displayed child of its own and never moves the framework's, so
 * ViewSwitcher.getNextView always answered the second child, shown or not.
 */
@Implements(ViewAnimator.class)
public class FrameworkViewAnimator extends ShadowViewGroup {
}
