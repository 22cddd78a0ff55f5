/*
 * Binds the details fragment's view fields to views found by id in the inflated layout, and wires
 * the avatar's click to showDialog. The constructor performs every lookup; each required lookup
 * fails if the view is missing or has the wrong type. unbind clears those fields and the click
 * listener so the fragment no longer holds the views. It may run only once for each binding.
 */
package com.lanvovia.anyevent.ui.list.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ItemDetailsFragment_ViewBinding implements Unbinder {
  private ItemDetailsFragment target;

  private View ivAvatarClickView;

  @UiThread
  public ItemDetailsFragment_ViewBinding(final ItemDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar' and method 'showDialog'");
    target.mIvAvatar = Utils.castView(view, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
    ivAvatarClickView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so showDialog is
    // not triggered twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    target.mLlFieldsContainer = Utils.findRequiredViewAsType(source, R.id.llFieldsContainer, "field 'mLlFieldsContainer'", LinearLayout.class);
    target.mTvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'mTvSchedule'", TextView.class);
    target.mRvEvents = Utils.findRequiredViewAsType(source, R.id.rvScheduleModules, "field 'mRvEvents'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailsFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvAvatar = null;
    target.mLlFieldsContainer = null;
    target.mTvSchedule = null;
    target.mRvEvents = null;

    // The listener refers to the fragment, so removing it drops that reference from the view.
    ivAvatarClickView.setOnClickListener(null);
    ivAvatarClickView = null;
  }
}
