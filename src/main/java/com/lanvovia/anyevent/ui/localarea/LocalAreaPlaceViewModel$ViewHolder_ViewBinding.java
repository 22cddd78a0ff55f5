/*
 * ButterKnife binding for a place row's ViewHolder. The constructor fills its name, address,
 * rating text and rating bar fields from the row view, and unbind clears them.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class LocalAreaPlaceViewModel$ViewHolder_ViewBinding implements Unbinder {
  private LocalAreaPlaceViewModel.ViewHolder target;

  @UiThread
  public LocalAreaPlaceViewModel$ViewHolder_ViewBinding(LocalAreaPlaceViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or the view has a different type.
    target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tvPlaceName, "field 'mTvPlaceName'", TextView.class);
    target.mTvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tvPlaceAddress, "field 'mTvPlaceAddress'", TextView.class);
    target.mTvPlaceRating = Utils.findRequiredViewAsType(source, R.id.tvPlaceRating, "field 'mTvPlaceRating'", TextView.class);
    target.mRbPlaceRating = Utils.findRequiredViewAsType(source, R.id.rbPlaceRating, "field 'mRbPlaceRating'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAreaPlaceViewModel.ViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.mTvPlaceName = null;
    target.mTvPlaceAddress = null;
    target.mTvPlaceRating = null;
    target.mRbPlaceRating = null;
  }
}
