/*
 * Filter screen for schedule events. It passes its presenter either a module id with a schedule
 * type or a list of event ids, read from its arguments once the activity exists. The two
 * newInstance methods write the matching argument keys, and onActivityCreated picks the loading
 * path by which keys are present. setupRequestFilter finds the events-with-requests filter in the
 * shown list and selects it alone.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.ui.base.BaseFilterFragment;
import com.lanvovia.anyevent.ui.base.BaseFilterPresenter;
import com.lanvovia.anyevent.ui.base.FilterViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class ScheduleFilterFragment extends BaseFilterFragment {

    @Inject
    ScheduleFilterPresenter mPresenter;

    public static ScheduleFilterFragment newInstance(long moduleId, @NonNull ScheduleType moduleType) {
        Bundle args = new Bundle();
        args.putLong("ARG_MODULE_ID", moduleId);
        args.putSerializable("ARG_SCHEDULE_TYPE", moduleType);

        ScheduleFilterFragment fragment = new ScheduleFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ScheduleFilterFragment newInstance(@NonNull ArrayList<UUID> eventIds) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_EVENT_IDS", eventIds);

        ScheduleFilterFragment fragment = new ScheduleFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        // Module arguments are checked first, so they win if both sets of keys are present. If
        // neither set is present, nothing is loaded.
        if (args.containsKey("ARG_MODULE_ID")
                && args.containsKey("ARG_SCHEDULE_TYPE")) {
            mPresenter.setModuleType((ScheduleType) args.getSerializable("ARG_SCHEDULE_TYPE"));
            mPresenter.loadData(args.getLong("ARG_MODULE_ID"));
        } else if (args.containsKey("ARG_EVENT_IDS")) {
            // The cast is unchecked; a null list skips loading.
            List<UUID> eventIds = (List<UUID>) args.getSerializable("ARG_EVENT_IDS");
            if (eventIds != null) {
                mPresenter.loadData(eventIds);
            }
        }
    }

    public void setupRequestFilter() {
        List<?> filters = getFilterItems();
        String requestFilterName = GeneralScheduleFilterValue.EVENTS_WITH_REQUESTS.name();

        // -1 means the filter was not found, and in that case the current selection is left
        // unchanged.
        int position = -1;
        int index = 0;
        // The list also holds the shown headers, so each item is checked before it is read.
        for (Object filter : filters) {
            if (filter instanceof FilterViewModel
                    && ((FilterViewModel) filter).getFilterValue().equals(requestFilterName)) {
                position = index;
                break;
            }
            index++;
        }

        if (position != -1) {
            // Example: headers at 0 and 2 and the request filter at 3 give position 3, which is
            // selected after the old selection is cleared.
            clearSelection();
            selectFilterPosition(position);
        }
    }

    @Override
    protected void inject() {
        getFragmentComponent().inject(this);
    }

    @NonNull
    @Override
    protected BaseFilterPresenter getPresenter() {
        return mPresenter;
    }
}
