/*
 * Looks up the resources RecyclerView by id when constructed and clears it in unbind. A second
 * unbind throws because target is already null.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventResourcesFragment_ViewBinding implements Unbinder {
  private EventResourcesFragment target;

  @UiThread
  public EventResourcesFragment_ViewBinding(EventResourcesFragment target, View source) {
    this.target = target;

    // A view with id rvResources that is missing from source fails here instead of leaving the
    // field null.
    target.mRvResources = Utils.findRequiredViewAsType(source, R.id.rvResources, "field 'mRvResources'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventResourcesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the already-cleared check.
    this.target = null;

    target.mRvResources = null;
  }
}
