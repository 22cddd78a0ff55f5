/*
 * Shows an event's attendees as a RecyclerView grouped under headers, with a progress bar while
 * they load. onActivityCreated sets up the list, injects the presenter, attaches this fragment as
 * its view and asks it to load the event whose id newInstance stored. The presenter then calls
 * back through the EventAttendeesView methods. Tapping an attendee opens their profile along with
 * the ids of all listed attendees, and tapping the empty row asks the host activity to open
 * attendee management. The presenter is detached in onDestroyView so that no callbacks reach a
 * view that is gone.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.ui.attendees.AttendeeProfileActivity;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.schedule.EventAttendeeViewModel;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class EventAttendeesFragment extends BaseFragment implements EventAttendeesView {

    private static final String ARG_EVENT_ID = "ARG_EVENT_ID";

    @BindView(R.id.rvEventAttendees) RecyclerView mRvEventAttendees;
    @BindView(R.id.pbLoading) ProgressBar mPbLoading;

    @Inject EventAttendeesPresenter mPresenter;

    /**
     * The adapter is kept across loads; showEventAttendees clears it before each refill, so
     * repeated loads do not pile up rows.
     */
    private FastItemAdapter mAdapter = new FastItemAdapter<>();
    /**
     * Kept as a single instance so that showEventAttendees can remove it before deciding whether
     * to add it again. Lists with rows get dividers, and the empty placeholder does not.
     */
    private DividerItemDecoration mItemDecoration;
    /**
     * Attendee ids in display order, filled by showEventAttendees and passed to the profile screen
     * on click.
     */
    private long[] mAttendeeIds;

    public static EventAttendeesFragment newInstance(@NonNull UUID eventId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_EVENT_ID, eventId);
        EventAttendeesFragment fragment = new EventAttendeesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initUi();

        getFragmentComponent().inject(this);

        mPresenter.attachView(this);
        mPresenter.loadData((UUID) getArguments().getSerializable(ARG_EVENT_ID));
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();

        super.onDestroyView();
    }

    /**
     * EventAttendeesView Implementation
     */

    @Override
    public void showEventAttendees(@NonNull Event event,
            @NonNull Map<EventAttendeeHeaderViewModel, List<EventAttendeeViewModel>> attendeesByStatus) {

        mAdapter.clear();
        mRvEventAttendees.removeItemDecoration(mItemDecoration);

        if (attendeesByStatus.isEmpty()) {
            EventAttendeeEmptyViewModel empty = new EventAttendeeEmptyViewModel();
            mAdapter.add(empty);
        } else {
            mRvEventAttendees.addItemDecoration(mItemDecoration);
            List<EventAttendeeViewModel> attendees = new ArrayList<>();
            // Iteration follows the map's key order. The presenter hands over a TreeMap, so
            // sections appear sorted by header order, each header followed by its attendees, and
            // the ids are collected in that same order.
            for (Map.Entry<EventAttendeeHeaderViewModel, List<EventAttendeeViewModel>> entry : attendeesByStatus.entrySet()) {
                List<EventAttendeeViewModel> list = entry.getValue();
                attendees.addAll(list);
                EventAttendeeHeaderViewModel headerViewModel = entry.getKey();
                mAdapter.add(headerViewModel);
                mAdapter.add(list);
            }

            // For example, sections of 3 and 2 attendees give five ids, at indexes 0 to 4, in the
            // same order as the attendee rows.
            int size = attendees.size();
            mAttendeeIds = new long[size];
            for (int i = 0; i < size; i++) {
                EventAttendeeViewModel attendeeViewModel = attendees.get(i);
                Attendee attendee = attendeeViewModel.getAttendee();
                mAttendeeIds[i] = attendee.getId();
            }
        }

        // The list is made visible again here because showLoadingProgress hid it with GONE.
        mRvEventAttendees.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingProgress() {
        mPbLoading.setVisibility(View.VISIBLE);
        mRvEventAttendees.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingProgress() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(@NonNull String message) {
        // Errors are shown as a snackbar on the fragment's root view.
        ActivityUtil.showSnackbar(getView(), message);
    }

    /**
     * Private Methods
     */

    private void initUi() {
        Context context = getContext();

        mRvEventAttendees.setLayoutManager(new LinearLayoutManager(context));

        mItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        EventAttendeesFragment fragment = this;
        mRvEventAttendees.setAdapter(mAdapter);
        // Returning true marks the click as handled, and headers fall through to false. The
        // empty-row branch casts the host to EventDetailsActivity, so another host activity would
        // throw there.
        mAdapter.withOnClickListener((adapterView, adapter, item, position) -> {
            if (item instanceof EventAttendeeViewModel) {
                Attendee attendee = ((EventAttendeeViewModel) item).getAttendee();
                Intent intent = AttendeeProfileActivity.getStartIntent(context,
                        attendee.getAttendeesModule().getId(), attendee.getId(), mAttendeeIds);
                fragment.startActivity(intent);
                return true;

            } else if (item instanceof EventAttendeeEmptyViewModel) {
                ((EventDetailsActivity) fragment.getActivity()).navigateToManageAttendees();
                return true;
            }

            return false;
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_event_attendees;
    }
}
