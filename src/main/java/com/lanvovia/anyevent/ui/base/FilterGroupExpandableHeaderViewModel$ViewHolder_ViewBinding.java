/*
 * Binds the color-tag ImageView of FilterGroupExpandableHeaderViewModel.ViewHolder after the base
 * header binding has set its own fields, and clears it again on unbind.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class FilterGroupExpandableHeaderViewModel$ViewHolder_ViewBinding extends BaseExpandableHeaderViewModel$ViewHolder_ViewBinding {
  private FilterGroupExpandableHeaderViewModel.ViewHolder target;

  @UiThread
  public FilterGroupExpandableHeaderViewModel$ViewHolder_ViewBinding(FilterGroupExpandableHeaderViewModel.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks ivColorTag or if that view is not an ImageView.
    target.mIvColorTag = Utils.findRequiredViewAsType(source, R.id.ivColorTag, "field 'mIvColorTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterGroupExpandableHeaderViewModel.ViewHolder target = this.target;
    // A second unbind throws because target was set to null by the first one. This class clears
    // its own field before super.unbind clears the base fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvColorTag = null;

    super.unbind();
  }
}
