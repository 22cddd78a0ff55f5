/*
 * Binds the fragment's two view fields from an inflated layout and clears them again on unbind.
 * Both views are looked up as required, so a layout missing either id fails at bind time rather
 * than later.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResourceRelatedEventsFragment_ViewBinding implements Unbinder {
  private ResourceRelatedEventsFragment target;

  @UiThread
  public ResourceRelatedEventsFragment_ViewBinding(ResourceRelatedEventsFragment target,
      View source) {
    this.target = target;

    target.mResourcePanel = Utils.findRequiredView(source, R.id.parentPanel, "field 'mResourcePanel'");

    target.mRvEvents = Utils.findRequiredViewAsType(source, com.tipmedcom.cony.mobile.R.id.rvEvents,
        "field 'mRvEvents'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceRelatedEventsFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping views of a destroyed layout.
    target.mResourcePanel = null;

    target.mRvEvents = null;
  }
}
