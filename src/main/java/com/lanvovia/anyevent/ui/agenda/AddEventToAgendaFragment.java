/*
 * Loads the agenda for the event id in the fragment arguments and lists its event cards in a
 * RecyclerView with sticky headers. The list is built in onViewCreated; onActivityCreated then
 * injects the presenter, attaches this fragment as its view and starts loading. The presenter
 * drives the screen through the AgendaEditorView methods. Reminder edits go out through a dialog
 * and return via onReminderSet, and close may hand the event id back to the calling activity.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.adapters.StickyHeaderAdapter;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.schedule.EventCardViewModel;
import com.lanvovia.anyevent.ui.schedule.edit.EventReminderDialogFragment;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.IterableUtils;

public class AddEventToAgendaFragment extends BaseFragment implements AgendaEditorView, EventReminderDialogFragment.Callback {

    private static final String ARG_EVENT_ID = "ARG_EVENT_ID";

    /**
     * Set by injection in onActivityCreated, so it is still null while onViewCreated runs.
     */
    AddEventToAgendaPresenter mPresenter;

    @BindView(R.id.cbAddEventSetting)
    CheckBox mCbAddEventSetting;

    @BindView(R.id.llAddEventSettingPanel)
    ViewGroup mLlAddEventSettingPanel;

    @BindView(R.id.rvEvents)
    RecyclerView mRvEvents;

    @BindView(R.id.pbLoading)
    ProgressBar mPbLoading;

    private FastItemAdapter<EventCardViewModel> mAdapter;
    private StickyHeaderAdapter<EventCardViewModel> mStickyHeaderAdapter;
    /**
     * Kept so onDestroyView can unregister the header-refresh observer added in initRecyclerView.
     */
    private RecyclerView.AdapterDataObserver mDataObserver;

    public static AddEventToAgendaFragment newInstance(@NonNull UUID eventId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_EVENT_ID, eventId);
        AddEventToAgendaFragment fragment = new AddEventToAgendaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_edit_agenda;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection has to come before attachView, which uses mPresenter; the views are already
        // bound because onViewCreated ran first.
        getFragmentComponent().inject(this);
        mPresenter.attachView(this);

        // Requires creation through newInstance; otherwise getArguments() returns null here.
        UUID eventId = (UUID) getArguments().getSerializable(ARG_EVENT_ID);
        mPresenter.loadAgenda(eventId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_edit_agenda, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.actionConfirm) {
            mPresenter.onConfirmSelected();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Removes the observer from both the wrapper and its FastAdapter, so the old decoration is
        // not invalidated after the view is gone; the presenter then stops addressing this view.
        if (mStickyHeaderAdapter != null && mDataObserver != null) {
            mStickyHeaderAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showAgendaEvents(@NonNull List<EventCardViewModel> events, int scrollTo) {
        // events must be non-empty and scrollTo a valid index into it, because that item's module
        // id is logged before the list is shown.
        mAnalyticsLogger.logViewScreen(requireActivity().getTitle().toString(), events.get(scrollTo).getEvent().getModule().getId());
        mAdapter.setNewList(events);
        mRvEvents.scrollToPosition(scrollTo);
    }

    @Override
    public void showLoadingProgress() {
        mRvEvents.setVisibility(View.GONE);
        // The setting panel is shown again only by showAddEventSettingValue, not by
        // hideLoadingProgress.
        mLlAddEventSettingPanel.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mRvEvents.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(getView(), message);
    }

    @Override
    public void update(@NonNull EventCardViewModel event) {
        mAdapter.notifyAdapterItemChanged(mAdapter.getPosition(event));
    }

    @Override
    public void close(boolean isUpdated) {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        if (isUpdated) {
            // The result carries the same event id under KEY_EVENT_ID; when nothing was updated,
            // the activity finishes without a result being set here.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_EVENT_ID", getArguments().getSerializable(AddEventToAgendaFragment.ARG_EVENT_ID)));
        }
        activity.finish();
    }

    @Override
    public void showReminderPicker(@NonNull UUID eventId, @Nullable Long reminderDateTime) {
        EventReminderDialogFragment dialog = EventReminderDialogFragment.newInstance(eventId, reminderDateTime);
        // Targeting this fragment lets the dialog reach it, since this fragment implements the
        // dialog's Callback.
        dialog.setTargetFragment(this, 23);
        dialog.show(getFragmentManager(), "EVENT_REMINDER_DIALOG");
    }

    @Override
    public void showAddEventSettingValue(boolean showValue) {
        mCbAddEventSetting.setChecked(showValue);
        mLlAddEventSettingPanel.setVisibility(View.VISIBLE);
        // The listener is attached after setChecked, so applying the stored value does not report
        // it back to the presenter the first time.
        mCbAddEventSetting.setOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.setDoNotShowAddEventScreenValue(isChecked));
    }

    @Override
    public void onReminderSet(@NonNull UUID eventId, @Nullable Long reminderDateTime) {
        // event is null when no listed item has eventId; then nothing is passed to the presenter.
        EventCardViewModel event = IterableUtils.find(mAdapter.getAdapterItems(),
                event1 -> event1.getEvent().getId().equals(eventId));
        if (event == null) {
            return;
        }
        mPresenter.setReminder(event, reminderDateTime);
    }

    private void initRecyclerView() {
        mAdapter = new FastItemAdapter<>();
        // This is set before setAdapter, because RecyclerView does not allow stable ids to change
        // once observers are registered, and the wrapper forwards registration to this adapter.
        mAdapter.setHasStableIds(true);
        mRvEvents.setLayoutManager(new LinearLayoutManager(getContext()));
        mStickyHeaderAdapter = new StickyHeaderAdapter<>(mAdapter);
        mRvEvents.setAdapter(mStickyHeaderAdapter);
        // The decoration asks the wrapper for header ids and header views and caches the headers
        // it draws.
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(mStickyHeaderAdapter);
        mRvEvents.addItemDecoration(decoration);
        // A full data change clears the cached headers so that new header texts are drawn. Finer
        // notifications, such as the single-row change in update, do not reach onChanged.
        mDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        };
        mStickyHeaderAdapter.registerAdapterDataObserver(mDataObserver);
    }
}
