package com.lanvovia.anyevent.ui.agenda;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.anyevent.sync.agenda.CalendarInfo;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

/**
 * List item for one device calendar. The checkbox shows the selection and is hidden when the item
 * is not selectable.
 */
public class CalendarViewModel extends AbstractItem<CalendarViewModel, CalendarViewModel.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mIvCalendar;
        final TextView mTvText;
        final CheckBox mCbCheck;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvCalendar = itemView.findViewById(R.id.ivCalendar);
            mTvText = itemView.findViewById(R.id.tvText);
            mCbCheck = itemView.findViewById(R.id.cbCheck);
        }
    }

    private final CalendarInfo mCalendarInfo;

    CalendarViewModel(@NonNull CalendarInfo calendarInfo) {
        mCalendarInfo = calendarInfo;
        withIdentifier(calendarInfo.getCalendarId());
    }

    @NonNull
    CalendarInfo getCalendarInfo() {
        return mCalendarInfo;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvText.setText(mCalendarInfo.getCalendarName());
        // Reset on every bind, because holders are recycled.
        holder.mCbCheck.setChecked(isSelected());
        holder.mCbCheck.setVisibility(isSelectable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.mTvText.setText(null);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_calendar;
    }

    @Override
    public int getType() {
        return R.id.agenda_calendar_item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        return mCalendarInfo.equals(((CalendarViewModel) o).mCalendarInfo);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + mCalendarInfo.hashCode();
    }

    /**
     * Click hook on the checkbox. Without multi-selection, choosing a calendar clears the others.
     */
    public static class CheckBoxClickEvent extends ClickEventHook<CalendarViewModel> {

        private final boolean mMultiSelect;

        public CheckBoxClickEvent(boolean multiSelect) {
            mMultiSelect = multiSelect;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<CalendarViewModel> fastAdapter, CalendarViewModel item) {
            SelectExtension<CalendarViewModel> extension = fastAdapter.getExtension(SelectExtension.class);
            if (!mMultiSelect && !item.isSelected()) {
                extension.deselect();
            }
            extension.toggleSelection(position);
        }

        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof ViewHolder) {
                return ((ViewHolder) viewHolder).mCbCheck;
            }
            return null;
        }
    }
}
