/*
 * Binds the search view, empty view and content panel of AddEventSectionListItemsFragment on top
 * of the list and progress bar bound by the base binding, and clears them again on unbind.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AddEventSectionListItemsFragment_ViewBinding extends BaseEventSectionListItemsFragment_ViewBinding {
  private AddEventSectionListItemsFragment target;

  @UiThread
  public AddEventSectionListItemsFragment_ViewBinding(AddEventSectionListItemsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id, so the fragment layout must contain all three
    // views.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mContentView = Utils.findRequiredView(source, R.id.pnlContent, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    AddEventSectionListItemsFragment target = this.target;
    // A second unbind throws; this class clears its own fields before the base class clears the
    // shared ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mEmptyView = null;
    target.mContentView = null;

    super.unbind();
  }
}
