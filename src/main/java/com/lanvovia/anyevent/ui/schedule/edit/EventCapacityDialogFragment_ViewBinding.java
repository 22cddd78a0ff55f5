/*
 * Connects the capacity dialog's picker and switch to its fields and routes the switch's checked
 * changes to switchEventLimit. unbind reverses this by nulling the fields and removing the
 * listener. It may run only once per binding.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventCapacityDialogFragment_ViewBinding implements Unbinder {
  private EventCapacityDialogFragment target;

  private View view2131296980;

  @UiThread
  public EventCapacityDialogFragment_ViewBinding(final EventCapacityDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.swEventUnlimited, "field 'mSwEventUnlimited' and method 'switchEventLimit'");
    target.mSwEventUnlimited = Utils.castView(view, R.id.swEventUnlimited, "field 'mSwEventUnlimited'", SwitchCompat.class);
    // The switch is kept here so unbind can detach its listener later.
    view2131296980 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.switchEventLimit(p1);
      }
    });
    target.mNpEventCapacity = Utils.findRequiredViewAsType(source, R.id.npEventCapacity, "field 'mNpEventCapacity'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCapacityDialogFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwEventUnlimited = null;
    target.mNpEventCapacity = null;

    ((CompoundButton) view2131296980).setOnCheckedChangeListener(null);
    view2131296980 = null;
  }
}
