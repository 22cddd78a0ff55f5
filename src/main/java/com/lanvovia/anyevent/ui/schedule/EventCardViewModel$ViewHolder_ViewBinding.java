/*
 * Attaches the views of an event-card item to the fields of EventCardViewModel.ViewHolder by
 * looking up each id in the given source view, and later detaches them. The constructor lets the
 * base binding fill its own fields before it assigns the eight card fields. unbind nulls those
 * fields before delegating to the base, and it works once per binding.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.base.BaseHeaderViewModel$ViewHolder_ViewBinding;
import com.tipmedcom.cony.mobile.R;

public class EventCardViewModel$ViewHolder_ViewBinding extends BaseHeaderViewModel$ViewHolder_ViewBinding {
  private EventCardViewModel.ViewHolder target;

  @UiThread
  public EventCardViewModel$ViewHolder_ViewBinding(EventCardViewModel.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // These lookups are required: an absent id fails binding, and the quoted field description
    // names the field in that failure.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.mTvModuleName = Utils.findRequiredViewAsType(source, R.id.tvScheduleModuleName, "field 'mTvModuleName'", TextView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'mTvEventName'", TextView.class);
    target.mTvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'mTvEventDate'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
    target.mPnlRemoved = Utils.findRequiredView(source, R.id.pnlRemoved, "field 'mPnlRemoved'");
    target.mPnlContent = Utils.findRequiredView(source, R.id.pnlContent, "field 'mPnlContent'");
    target.mLlEventReminder = Utils.findRequiredViewAsType(source, R.id.llEventReminder, "field 'mLlEventReminder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EventCardViewModel.ViewHolder target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvModuleName = null;
    target.mTvEventName = null;
    target.mTvEventDate = null;
    target.mTvDescription = null;
    target.mPnlRemoved = null;
    target.mPnlContent = null;
    target.mLlEventReminder = null;

    super.unbind();
  }
}
