/*
 * Binds the fragment's view fields to views found by id in the inflated layout and wires the close
 * button to onCloseClicked; unbind reverses all of it. Construction must happen on the UI thread
 * after inflation, and unbind may be called only once per binding.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AttendeeBadgeFragment_ViewBinding implements Unbinder {

  private AttendeeBadgeFragment target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View btnCloseAttendeeBadgeView;

  @UiThread
  public AttendeeBadgeFragment_ViewBinding(AttendeeBadgeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a layout mismatch surfaces at binding rather than later as a null.
    target.mIvLeftLace = Utils.findRequiredViewAsType(source, R.id.ivLeftLaceAttendeeBadge, "field 'mIvLeftLace'", ImageView.class);
    target.mIvRightLace = Utils.findRequiredViewAsType(source, R.id.ivRightLaceAttendeeBadge, "field 'mIvRightLace'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatarAttendeeBadge, "field 'mIvAvatar'", ImageView.class);
    target.mIvIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicatorAttendeeBadge, "field 'mIvIndicator'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvNameAttendeeBadge, "field 'mTvName'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmailAttendeeBadge, "field 'mTvEmail'", TextView.class);
    target.mIvCheckInStatus = Utils.findRequiredViewAsType(source, R.id.ivCheckInStatusAttendeeBadge, "field 'mIvCheckInStatus'", ImageView.class);
    // The close button is looked up untyped first because the same view serves both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.btnCloseAttendeeBadge, "field 'mBtnClose' and method 'onCloseClicked'");
    target.mBtnClose = Utils.castView(view, R.id.btnCloseAttendeeBadge, "field 'mBtnClose'", Button.class);
    btnCloseAttendeeBadgeView = view;
    // Debounced listener, so rapid repeated taps do not each forward to onCloseClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbLoadingAttendeeBadge, "field 'mProgressBar'", ProgressBar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTvBadgeStatus = Utils.findRequiredViewAsType(source, R.id.tvBadgeStatusAttendeeBadge, "field 'mTvBadgeStatus'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessageAttendeeBadge, "field 'mTvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeeBadgeFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.mIvLeftLace = null;
    target.mIvRightLace = null;
    target.mIvAvatar = null;
    target.mIvIndicator = null;
    target.mTvName = null;
    target.mTvEmail = null;
    target.mIvCheckInStatus = null;
    target.mBtnClose = null;
    target.mProgressBar = null;
    target.mCoordinatorLayout = null;
    target.mTvBadgeStatus = null;
    target.mTvMessage = null;

    // Removing the listener drops the button's reference back to the fragment.
    btnCloseAttendeeBadgeView.setOnClickListener(null);
    btnCloseAttendeeBadgeView = null;
  }
}
