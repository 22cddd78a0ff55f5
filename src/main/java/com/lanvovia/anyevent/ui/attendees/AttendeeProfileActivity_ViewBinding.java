/*
 * Looks up the pager view in the activity layout, stores it in the activity's mViewPager field,
 * and clears that field on unbind. A binding can be unbound only once.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AttendeeProfileActivity_ViewBinding implements Unbinder {
  private AttendeeProfileActivity target;

  @UiThread
  public AttendeeProfileActivity_ViewBinding(AttendeeProfileActivity target, View source) {
    this.target = target;

    // If the layout has no view with this id, or that view is not a ViewPager, the lookup fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpAttendees, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeeProfileActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
