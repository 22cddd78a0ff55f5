/*
 * Connects a conference-code card holder to its layout. The constructor looks up the card, the
 * code input layout and the send button by id in the given root view and stores them on the
 * holder. unbind() clears those references again.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ConferenceCodeViewModel$ViewHolder_ViewBinding implements Unbinder {
  private ConferenceCodeViewModel.ViewHolder target;

  @UiThread
  public ConferenceCodeViewModel$ViewHolder_ViewBinding(ConferenceCodeViewModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.mTilCode = Utils.findRequiredViewAsType(source, R.id.tilCode, "field 'mTilCode'", TextInputLayout.class);
    target.mIbSendCode = Utils.findRequiredViewAsType(source, R.id.ibSendCode, "field 'mIbSendCode'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceCodeViewModel.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so unbind works once per binding
    // object. A second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mTilCode = null;
    target.mIbSendCode = null;
  }
}
