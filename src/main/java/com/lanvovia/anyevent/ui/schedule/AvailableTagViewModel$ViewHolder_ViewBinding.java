/*
 * Finds the two views of an AvailableTagViewModel.ViewHolder in its item layout, assigns them to
 * the holder's fields, and clears them again on unbind.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AvailableTagViewModel$ViewHolder_ViewBinding implements Unbinder {
  private AvailableTagViewModel.ViewHolder target;

  @UiThread
  public AvailableTagViewModel$ViewHolder_ViewBinding(AvailableTagViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field name appears in the message.
    target.mIvColorTag = Utils.findRequiredViewAsType(source, R.id.ivColorTag, "field 'mIvColorTag'", ImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableTagViewModel.ViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the holder from keeping its views alive.
    target.mIvColorTag = null;
    target.mTvTag = null;
  }
}
