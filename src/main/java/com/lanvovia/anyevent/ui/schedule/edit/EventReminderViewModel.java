/*
 * Wraps one reminder offset, in minutes or null, as a selectable FastAdapter row. bindView turns
 * the value into a label, choosing among a none text, a minutes text and a whole-hours text, and
 * paints an accent-colored selectable background. Equality includes the value, so rows with
 * different offsets differ, and getReminder returns the value when the dialog confirms a
 * selection.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.mikepenz.fastadapter.commons.utils.FastAdapterUIUtils;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class EventReminderViewModel extends AbstractItem<EventReminderViewModel, EventReminderViewModel.ViewHolder> {

    private Long mReminder;

    public EventReminderViewModel(@Nullable Long reminder) {
        mReminder = reminder;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        final Context context = holder.itemView.getContext();

        int color = PaletteHolder.getPalette().getAccentColor();
        ViewCompat.setBackground(holder.itemView, FastAdapterUIUtils.getSelectableBackground(context, color, true));

        final String mReminderText;
        // Null is checked first so that the comparison below never unboxes a null value.
        if (mReminder == null) {
            mReminderText = context.getString(R.string.event_reminder_value_none);
        } else if (mReminder < 60) {
            mReminderText = context.getString(R.string.event_reminder_value_minutes_before, mReminder);
        } else {
            // Integer division truncates, so 60 shows 1 hour, 120 shows 2 hours and 90 also shows
            // 1 hour; values below 60, such as 15, took the minutes branch with the number
            // unchanged.
            final Integer hour = mReminder.intValue() / 60;
            mReminderText = context.getString(R.string.event_reminder_value_hour_before, hour);
        }
        holder.mTvReminder.setText(mReminderText);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Clearing the text stops a recycled holder from showing a stale label before its next
        // bind.
        holder.mTvReminder.setText(null);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        EventReminderViewModel that = (EventReminderViewModel) o;
        return Objects.equals(mReminder, that.mReminder);
    }

    @Override
    public int hashCode() {
        // Adds the base hash and the value's hash, which keeps hashCode consistent with equals.
        return super.hashCode() + Objects.hash(mReminder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_event_reminder;
    }

    @Override
    public int getType() {
        return R.id.eventReminder;
    }

    public Long getReminder() {
        return mReminder;
    }

    /**
     * Holder whose single TextView ButterKnife fills from the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvReminder)
        TextView mTvReminder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
