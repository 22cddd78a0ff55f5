/*
 * Card item for one room event in an expandable list, showing its time or date and time, location
 * name, capacity and address. The presenter sets the display flags through the with setters before
 * the card is shown. bindView fills the holder through showEventDateTime and showEventLocation and
 * then sets colour and background in tintElements. unbindView clears the texts, so a recycled
 * holder keeps no old event's values. Equality and hash depend only on the event, so two cards for
 * equal events are equal whatever their flags.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.ViewUtil;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class RoomEventCardViewModel<Parent extends IItem & IExpandable & ISubItem & IClickable>
        extends EventSubItemViewModel<Parent, RoomEventCardViewModel.ViewHolder> {

    /**
     * When true, only AVAILABLE events get the selectable background and the rest are transparent;
     * when false, every card gets it.
     */
    private boolean mHighlightAvailable;

    private boolean mShowDate;

    private boolean mShowLocationName;

    /**
     * The event shown; it is also the only input to equals and hashCode.
     */
    private Event mEvent;

    private OnItemClickListener mOnClickListener;

    public RoomEventCardViewModel(@NonNull Event event) {
        mEvent = event;
        // Each click is passed to mOnClickListener when one is set; returning false does not
        // consume the click, so the adapter goes on with its own handling.
        withOnItemClickListener((view, adapter, item, position) -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(this);
            }

            return false;
        });
    }

    public static void showEventLocation(
            @NonNull ViewHolder holder,
            @NonNull Event event,
            boolean showLocationName) {
        // With no location link, all three location rows are hidden.
        EventLocationLink locationLink = event.getLocationLink();

        if (locationLink != null) {
            if (showLocationName) {
                holder.mTvLocation.setText(locationLink.getName());
                holder.mTvLocation.setVisibility(View.VISIBLE);
            } else {
                holder.mTvLocation.setVisibility(View.GONE);
            }

            // Capacity shows only when the module enables it and a value exists. For example, a
            // capacity of 40 is filled into room_event_capacity as "40".
            Integer capacity = locationLink.getCapacity();
            if (event.getModule().isDisplayCapacityInApp() && capacity != null) {
                Context context = holder.itemView.getContext();

                holder.mTvCapacity.setText(
                        context.getString(R.string.room_event_capacity, capacity.toString()));
                holder.mTvCapacity.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCapacity.setVisibility(View.GONE);
            }

            String address = locationLink.getAddress();

            // An empty or null address hides the address row.
            if (!TextUtils.isEmpty(address)) {
                holder.mTvAddress.setText(address);
                holder.mTvAddress.setVisibility(View.VISIBLE);
            } else {
                holder.mTvAddress.setVisibility(View.GONE);
            }
        } else {
            holder.mTvLocation.setVisibility(View.GONE);
            holder.mTvCapacity.setVisibility(View.GONE);
            holder.mTvAddress.setVisibility(View.GONE);
        }
    }

    public static void showEventDateTime(
            @NonNull ViewHolder holder,
            @NonNull Event event,
            boolean showDate) {
        Context context = holder.itemView.getContext();

        // true writes the date and the time, and false writes the time only, for lists that
        // already show the date in their headers.
        if (showDate) {
            holder.mTvEventDate.setText(EventDateTimeFormatter.formatDateTime(context, event));
        } else {
            holder.mTvEventDate.setText(EventDateTimeFormatter.formatTime(context, event));
        }
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        showEventDateTime(viewHolder, mEvent, mShowDate);
        showEventLocation(viewHolder, mEvent, mShowLocationName);
        // Tinting runs after the location text is set and recolours that row on every bind.
        tintElements(viewHolder);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Visibility is not reset here; the next bindView sets it again for the location, capacity
        // and address rows.
        holder.mTvEventDate.setText(null);
        holder.mTvLocation.setText(null);
        holder.mTvCapacity.setText(null);
        holder.mTvAddress.setText(null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_card;
    }

    @Override
    public int getType() {
        // Type id that separates this card from other item kinds in the adapter.
        return R.id.roomCard;
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check means an instance of a subclass is never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoomEventCardViewModel<?> that = (RoomEventCardViewModel<?>) o;
        return Objects.equals(mEvent, that.mEvent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEvent);
    }

    @NonNull
    @Override
    public Event getEvent() {
        return mEvent;
    }

    /**
     * Change event card highlight behaviour.
     *
     * @param highlightAvailable only available events will be highlighted
     */
    public RoomEventCardViewModel withHighlightAvailable(boolean highlightAvailable) {
        mHighlightAvailable = highlightAvailable;
        return this;
    }

    /**
     * Change event date visibility. Most of the time date is not visible when corresponding module
     * is filtered by date.
     *
     * @param showDate if should show date
     */
    public RoomEventCardViewModel withShowDate(boolean showDate) {
        mShowDate = showDate;
        return this;
    }

    /**
     * Change event location name visibility. Most of the time location name is not visible when
     * corresponding module is filtered by location.
     *
     * @param showLocationName if should show location name
     */
    public RoomEventCardViewModel withShowLocationName(boolean showLocationName) {
        mShowLocationName = showLocationName;
        return this;
    }

    private void tintElements(@NonNull ViewHolder holder) {
        holder.mTvLocation.setTextColor(PaletteHolder.getPalette().getPrimaryColor());

        Context context = holder.itemView.getContext();

        // Example: with highlighting on and a status other than AVAILABLE, the background is
        // transparent. With highlighting off, as PickRoomPresenter sets it, the card gets the
        // selectable background whatever its status.
        if (mHighlightAvailable) {
            if (mEvent.getReservationStatus() == EventReservationStatus.AVAILABLE) {
                holder.mPnlContent.setBackground(
                        ViewUtil.getEventCardSelectableBackground(context));
            } else {
                holder.mPnlContent.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            holder.mPnlContent.setBackground(ViewUtil.getEventCardSelectableBackground(context));
        }
    }

    /**
     * Callback used for passing events to outer code when item was clicked
     */
    interface OnItemClickListener {
        /**
         * Called when item was clicked
         *
         * @param point clicked item
         */
        void onClick(@NonNull RoomEventCardViewModel point);
    }

    /**
     * ButterKnife.bind in the constructor fills the fields, so they are ready before any bindView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pnlContent)
        View mPnlContent;

        @BindView(R.id.tvEventDate)
        TextView mTvEventDate;

        @BindView(R.id.tvLocation)
        TextView mTvLocation;

        @BindView(R.id.tvCapacity)
        TextView mTvCapacity;

        @BindView(R.id.tvAddress)
        TextView mTvAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
