/*
 * Connects a conference card holder to its layout. The constructor finds the card, the name, date
 * and address text views, the background image and the update-notification icon by id in the root
 * view and stores them on the holder. Each lookup throws if the id is missing or the view has
 * another type, naming the field in the message. unbind() drops the target first and then nulls
 * all six fields, so it can run once; a later call throws.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ConferenceViewModel$ViewHolder_ViewBinding implements Unbinder {
  private ConferenceViewModel.ViewHolder target;

  @UiThread
  public ConferenceViewModel$ViewHolder_ViewBinding(ConferenceViewModel.ViewHolder target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.mTvConferenceName = Utils.findRequiredViewAsType(source, R.id.tvConferenceName, "field 'mTvConferenceName'", TextView.class);
    target.mTvConferenceDate = Utils.findRequiredViewAsType(source, R.id.tvConferenceDate, "field 'mTvConferenceDate'", TextView.class);
    target.mTvConferenceAddress = Utils.findRequiredViewAsType(source, R.id.tvConferenceAddress, "field 'mTvConferenceAddress'", TextView.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'mIvBackground'", ImageView.class);
    target.mIvUpdateNotification = Utils.findRequiredViewAsType(source, R.id.ivUpdateNotification, "field 'mIvUpdateNotification'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceViewModel.ViewHolder target = this.target;
    // Guards against a second unbind on the same binding object, after the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mTvConferenceName = null;
    target.mTvConferenceDate = null;
    target.mTvConferenceAddress = null;
    target.mIvBackground = null;
    target.mIvUpdateNotification = null;
  }
}
