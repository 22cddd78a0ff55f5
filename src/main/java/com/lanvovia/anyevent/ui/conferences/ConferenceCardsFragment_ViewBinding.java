/*
 * Binds ConferenceCardsFragment's six view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor does all lookups at once, and unbind sets every
 * field back to null.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.views.DotsLayout;
import com.tipmedcom.cony.mobile.R;

public class ConferenceCardsFragment_ViewBinding implements Unbinder {
  private ConferenceCardsFragment target;

  @UiThread
  public ConferenceCardsFragment_ViewBinding(ConferenceCardsFragment target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from the layout or its view has another type,
    // binding throws instead of leaving the field null.
    target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.dots, "field 'mDotsLayout'", DotsLayout.class);
    target.mRlConferences = Utils.findRequiredViewAsType(source, R.id.rlConferences, "field 'mRlConferences'", ViewGroup.class);
    target.mRvConferences = Utils.findRequiredViewAsType(source, R.id.rvConferences, "field 'mRvConferences'", RecyclerView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
    target.mIvPoweredBy = Utils.findRequiredViewAsType(source, R.id.ivPoweredBy, "field 'mIvPoweredBy'", ImageView.class);
    target.mTvCarouselHint = Utils.findRequiredViewAsType(source, R.id.tvCarouselHint, "field 'mTvCarouselHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceCardsFragment target = this.target;
    // Unbinding twice is rejected, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDotsLayout = null;
    target.mRlConferences = null;
    target.mRvConferences = null;
    target.mPbLoading = null;
    target.mIvPoweredBy = null;
    target.mTvCarouselHint = null;
  }
}
