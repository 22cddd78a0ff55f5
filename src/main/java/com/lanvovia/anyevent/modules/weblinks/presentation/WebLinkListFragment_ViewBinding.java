/*
 * Binds the fragment's list, empty view and progress bar by id when constructed with the fragment
 * and its root view. findRequiredViewAsType throws if an id is missing or its view has another
 * type, naming the field in the message. unbind clears those fields and its own reference, and may
 * run only once.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class WebLinkListFragment_ViewBinding implements Unbinder {
  private WebLinkListFragment target;

  @UiThread
  public WebLinkListFragment_ViewBinding(WebLinkListFragment target, View source) {
    this.target = target;

    target.mRvWebLinks = Utils.findRequiredViewAsType(source, R.id.rvWebLinks, "field 'mRvWebLinks'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkListFragment target = this.target;
    // Clearing target before the fields lets a second unbind call detect the repeat and throw
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvWebLinks = null;
    target.mEmptyView = null;
    target.mPbLoading = null;
  }
}
