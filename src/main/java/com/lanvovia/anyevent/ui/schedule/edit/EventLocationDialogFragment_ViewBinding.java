/*
 * Looks up the RecyclerView with id rvEventLocations in the inflated dialog view and assigns it to
 * the fragment's field, failing if the view is absent or of another type. unbind clears that field
 * and drops the fragment reference.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventLocationDialogFragment_ViewBinding implements Unbinder {
  private EventLocationDialogFragment target;

  @UiThread
  public EventLocationDialogFragment_ViewBinding(EventLocationDialogFragment target, View source) {
    this.target = target;

    target.mRvEventLocations = Utils.findRequiredViewAsType(source, R.id.rvEventLocations, "field 'mRvEventLocations'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLocationDialogFragment target = this.target;
    // Because the target was nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvEventLocations = null;
  }
}
