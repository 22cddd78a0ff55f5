/*
 * Looks up the seven views in the fragment's layout, stores each in the fragment's matching field,
 * and connects taps on the avatar to showAvatarImage. Every lookup is required: a view that is
 * missing or of the wrong type makes the constructor fail. unbind clears all the fields and
 * removes the click listener, and can run only once; a second call throws.
 */
package com.lanvovia.anyevent.ui.attendees;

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

public class AttendeeProfileFragment_ViewBinding implements Unbinder {
  private AttendeeProfileFragment target;

  private View view7f090151;

  @UiThread
  public AttendeeProfileFragment_ViewBinding(final AttendeeProfileFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is found and then cast in separate steps because the same view also receives the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.ivAttendeeAvatar, "field 'mIvAttendeeAvatar' and method 'showAvatarImage'");
    target.mIvAttendeeAvatar = Utils.castView(view, R.id.ivAttendeeAvatar, "field 'mIvAttendeeAvatar'", ImageView.class);
    // The avatar view is kept in view7f090151 so unbind can remove the listener even after the
    // fragment's field has been cleared.
    view7f090151 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps opens the gallery only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAvatarImage();
      }
    });
    target.mTvAttendeeName = Utils.findRequiredViewAsType(source, R.id.tvAttendeeName, "field 'mTvAttendeeName'", TextView.class);
    target.mLlAttendeeEmail = Utils.findRequiredViewAsType(source, R.id.llAttendeeEmail, "field 'mLlAttendeeEmail'", LinearLayout.class);
    target.mTvAttendeeEmail = Utils.findRequiredViewAsType(source, R.id.tvAttendeeEmail, "field 'mTvAttendeeEmail'", TextView.class);
    target.mLlFieldsContainer = Utils.findRequiredViewAsType(source, R.id.llFieldsContainer, "field 'mLlFieldsContainer'", LinearLayout.class);
    target.mTvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'mTvSchedule'", TextView.class);
    target.mRvAttendeesEvents = Utils.findRequiredViewAsType(source, R.id.rvScheduleModules, "field 'mRvAttendeesEvents'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeeProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAttendeeAvatar = null;
    target.mTvAttendeeName = null;
    target.mLlAttendeeEmail = null;
    target.mTvAttendeeEmail = null;
    target.mLlFieldsContainer = null;
    target.mTvSchedule = null;
    target.mRvAttendeesEvents = null;

    // Removing the listener means the view no longer holds the fragment through the click handler.
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
  }
}
