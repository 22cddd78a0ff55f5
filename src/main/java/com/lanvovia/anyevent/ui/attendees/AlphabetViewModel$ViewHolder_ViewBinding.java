/*
 * Binds the single name TextView of an alphabet-panel ViewHolder by id and clears it again on
 * unbind.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AlphabetViewModel$ViewHolder_ViewBinding implements Unbinder {
  private AlphabetViewModel.ViewHolder target;

  @UiThread
  public AlphabetViewModel$ViewHolder_ViewBinding(AlphabetViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with the quoted field description if the layout has no tvNameAlphabetPanel view or
    // the view is not a TextView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvNameAlphabetPanel, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlphabetViewModel.ViewHolder target = this.target;
    // unbind can succeed only once. A repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
