/*
 * Binds the fragment's three views by id from the inflated layout and clears them again on unbind.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ResourcesListFragment_ViewBinding implements Unbinder {
    private ResourcesListFragment target;

    @UiThread
    public ResourcesListFragment_ViewBinding(ResourcesListFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent from source.
        target.mFilteringEnabledView = Utils.findRequiredView(source, R.id.tvFilteringEnabled, "field 'mFilteringEnabledView'");
        target.mRvResources = Utils.findRequiredViewAsType(source, R.id.rvResources, "field 'mRvResources'", RecyclerView.class);
        target.mViewNoResources = Utils.findRequiredView(source, android.R.id.empty, "field 'mViewNoResources'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourcesListFragment target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilteringEnabledView = null;
        target.mRvResources = null;
        target.mViewNoResources = null;
    }
}
