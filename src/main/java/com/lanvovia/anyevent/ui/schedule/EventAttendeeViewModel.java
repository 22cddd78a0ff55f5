/*
 * Shows one event attendee as a FastAdapter row nested under an expandable parent item. The
 * constructor passes the conference attendee to BaseAttendeeViewModel and keeps the event and
 * status, which drive the status label and equality. bindView shows a localized label for invited
 * or declined attendees. unbindView clears and hides the label, so recycled rows start without
 * one.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.ui.base.BaseAttendeeViewModel;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

/**
 * Parent is bounded so the row can only be nested under an item that is at once expandable, a sub
 * item and clickable.
 */
public class EventAttendeeViewModel <Parent extends IItem & IExpandable & ISubItem & IClickable>
    extends BaseAttendeeViewModel<Parent, EventAttendeeViewModel.ViewHolder,
    EventAttendeeViewModel<Parent>> {

  private Event mEvent;
  private EventAttendeeStatus mStatus;

  public EventAttendeeViewModel(@NonNull EventAttendee eventAttendee) {
    // super must come first, so the attendee is read before the fields are set, and a null
    // eventAttendee throws here.
    super(eventAttendee.getConferenceAttendee());
    mEvent = eventAttendee.getEvent();
    mStatus = eventAttendee.getStatus();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_event_attendee;
  }

  @Override
  public int getType() {
    return R.id.eventAttendee;
  }

  @NonNull
  @Override
  public ViewHolder getViewHolder(View v) {
    return new ViewHolder(v);
  }

  @Override
  public void bindView(@NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {
    super.bindView(viewHolder, payloads);
    Context context = viewHolder.itemView.getContext();
    // mStatus.equals is called directly, so a null status throws. Any other status leaves the
    // label untouched.
    if (mStatus.equals(EventAttendeeStatus.INVITED)) {
      bindStatus(viewHolder, context.getString(R.string.event_attendee_status_invited));
    } else if (mStatus.equals(EventAttendeeStatus.DECLINED)) {
      bindStatus(viewHolder, context.getString(R.string.event_attendee_status_declined));
    }
  }

  @Override
  public void unbindView(ViewHolder holder) {
    super.unbindView(holder);
    holder.mTvStatus.setText(null);
    // GONE rather than INVISIBLE also removes the label's space, so rows without a status
    // collapse.
    holder.mTvStatus.setVisibility(View.GONE);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    EventAttendeeViewModel<?> that = (EventAttendeeViewModel<?>) o;
    return Objects.equals(mEvent, that.mEvent) && Objects.equals(mStatus, that.mStatus);
  }

  @Override
  public int hashCode() {
    // Adding the base hash matches equals, which also requires super.equals, so equal rows hash
    // alike.
    return super.hashCode() + Objects.hash(mEvent, mStatus);
  }

  public Event getEvent() {
    return mEvent;
  }

  public EventAttendeeStatus getStatus() {
    return mStatus;
  }

  /**
   * Setting the text and the visibility together means a shown label never carries stale text.
   */
  private void bindStatus(@NonNull ViewHolder viewHolder, @NonNull String statusText) {
    viewHolder.mTvStatus.setText(statusText);
    viewHolder.mTvStatus.setVisibility(View.VISIBLE);
  }

  static class ViewHolder extends BaseAttendeeViewModel.ViewHolder {

    @BindView(R.id.tvStatus)
    TextView mTvStatus;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
    }

  }

}
