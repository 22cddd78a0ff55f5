/*
 * Connects an ItemViewModel.ViewHolder's name text, tag list and avatar fields to views found by
 * id in the row, and clears them again on unbind.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ItemViewModel$ViewHolder_ViewBinding implements Unbinder {
  private ItemViewModel.ViewHolder target;

  @UiThread
  public ItemViewModel$ViewHolder_ViewBinding(ItemViewModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mRvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'mRvTags'", RecyclerView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewModel.ViewHolder target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mRvTags = null;
    target.mIvAvatar = null;
  }
}
