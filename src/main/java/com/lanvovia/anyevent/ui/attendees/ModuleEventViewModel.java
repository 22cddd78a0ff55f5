/*
 * FastAdapter row showing one event: module name, event name, a date line and a time line. It is
 * filled through the chained with... setters and bound to item_module_event views held by a Butter
 * Knife ViewHolder. unbindView clears all four texts. Equality and hashing use the base item plus
 * event id, event name and module name, and ignore the schedule fields.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Fast adapter item class for module/event name and date and time subtitle information.
 */
public class ModuleEventViewModel extends AbstractItem<ModuleEventViewModel, ModuleEventViewModel.ViewHolder> {

    private UUID mEventId;
    private String mModuleName;
    private String mEventName;
    private LocalDate mEventStartDate;
    private LocalTime mEventStartTime;
    private LocalTime mEventEndTime;

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvModuleName.setText(mModuleName);
        holder.mTvEventName.setText(mEventName);

        Context context = holder.itemView.getContext();
        // With no date and no times, the date line shows the "to be decided" string and the time
        // line is not set here; it stays empty because unbindView clears it.
        if (mEventStartDate == null && mEventStartTime == null && mEventEndTime == null) {
            holder.mTvEventDate.setText(R.string.to_be_decided);
        } else {
            // The date is passed to the formatter even when it is null, as long as a start or end
            // time is set.
            holder.mTvEventDate.setText(EventDateTimeFormatter.formatDate(context, mEventStartDate));

            // With no start or end time, the time line is cleared, so a recycled row shows no
            // leftover time text.
            if (mEventStartTime == null && mEventEndTime == null) {
                holder.mTvEventTime.setText(null);
            } else {
                // For example, a start time with a null end time still reaches formatTime, which
                // receives both values.
                holder.mTvEventTime.setText(EventDateTimeFormatter.formatTime(context, mEventStartTime, mEventEndTime));
            }
        }
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // All four texts are cleared so a recycled holder never shows the previous event's data.
        super.unbindView(holder);
        holder.mTvModuleName.setText(null);
        holder.mTvEventName.setText(null);
        holder.mTvEventDate.setText(null);
        holder.mTvEventTime.setText(null);
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        // Layout inflated for this item; it must contain the four ids bound in ViewHolder.
        return R.layout.item_module_event;
    }

    @Override
    public int getType() {
        // Type id that lets the adapter keep these rows apart from other item kinds.
        return R.id.module_event;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The base AbstractItem equality must also hold for two rows to be equal.
        if (!super.equals(o)) {
            return false;
        }
        ModuleEventViewModel that = (ModuleEventViewModel) o;
        // Date and times are left out, so two rows that differ only in schedule compare equal.
        return Objects.equals(mEventId, that.mEventId) &&
                Objects.equals(mEventName, that.mEventName) &&
                Objects.equals(mModuleName, that.mModuleName);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, plus the base hash, so equal rows hash alike.
        return super.hashCode() + Objects.hash(mEventId, mEventName, mModuleName);
    }

    public UUID getEventId() {
        return mEventId;
    }

    public ModuleEventViewModel withModuleName(@Nullable String name) {
        mModuleName = name;
        return this;
    }

    public ModuleEventViewModel withEventId(@NonNull UUID id) {
        mEventId = id;
        return this;
    }

    public ModuleEventViewModel withEventName(@Nullable String name) {
        mEventName = name;
        return this;
    }

    public ModuleEventViewModel withStartDate(@Nullable LocalDate date) {
        mEventStartDate = date;
        return this;
    }

    public ModuleEventViewModel withStartTime(@Nullable LocalTime time) {
        mEventStartTime = time;
        return this;
    }

    public ModuleEventViewModel withEndTime(@Nullable LocalTime time) {
        mEventEndTime = time;
        return this;
    }

    /**
     * Holds the four text views of a row; ButterKnife.bind assigns them through the
     * ViewHolder_ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvModuleName)
        TextView mTvModuleName;

        @BindView(R.id.tvEventName)
        TextView mTvEventName;

        @BindView(R.id.tvEventDate)
        TextView mTvEventDate;

        @BindView(R.id.tvEventTime)
        TextView mTvEventTime;

        ViewHolder(@NonNull View view) {
            super(view);
            // Must run in the constructor so the text views are set before bindView uses them.
            ButterKnife.bind(this, view);
        }
    }
}
