/*
 * Shared base for the attendee-list tabs. It builds a multi-select, filterable list on a
 * FastItemAdapter and asks the subclass's presenter two things: whether another item may be
 * selected, and whether an attendee matches the search text. It keeps its own list of selected
 * items in step with the adapter's selection events. onResume attaches the view to the presenter,
 * loads the event's attendees and, when the search box is shown, wires debounced query changes to
 * the adapter filter; onPause detaches, clears the selection and disposes that subscription.
 * Subclasses supply injection, the presenter and the title string resource for the selection
 * count.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.base.BaseProgressSupportFragment;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

abstract class BaseEventAttendeesFragment extends BaseProgressSupportFragment implements AttendeeListView {

	/**
	 * Argument keys read by getEventId and proceedSelectionChanges; factory methods such as
	 * EventAttendeesRequestsFragment.newInstance write them.
	 */
	static final String ARG_EVENT_ID = "ARG_EVENT_ID";
	static final String ARG_TITLE = "ARG_TITLE";

	@BindView(R.id.rvEventAttendees)
	RecyclerView mRvAttendees;
	@BindView(R.id.pbLoading)
	ProgressBar mPbLoading;
	@BindView(R.id.searchView)
	SearchView mSearchView;

	protected FastItemAdapter<AttendeeViewModel> mAdapter;
	protected SelectExtension<AttendeeViewModel> mSelectExtension;

	/**
	 * Mirror of the adapter's selection, filled by the selection listener; its size drives the
	 * pre-click limit and the title count, and getSelection hands this same list out.
	 */
	private List<AttendeeViewModel> mSelectedItems = new ArrayList<>();

	private Disposable mDisposable;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs before any callback below can reach getPresenter, which returns the injected
		// presenter.
		inject();

		setHasOptionsMenu(true);

		mAdapter = new FastItemAdapter<>();

		// An item stays visible when the presenter's searchFilter matches its attendee against the
		// typed text; mAdapter.filter in onResume triggers this predicate.
		mAdapter.getItemFilter().withFilterPredicate((item, constraint) ->
				getPresenter().searchFilter(item.getAttendee(), constraint.toString()));

		mAdapter
				.withMultiSelect(true)
				.withSelectable(true)
				.withSelectWithItemUpdate(true)
				.withAllowDeselection(true)
				.withSavedInstanceState(savedInstanceState);

		// Returning true consumes the click, so a tap on an unselected item is blocked once the
		// presenter rejects the current count; taps on selected items always pass, so deselecting
		// is never blocked.
		mAdapter.withOnPreClickListener((v, adapter, item, position) -> {
			int count = mSelectedItems.size();
			return !item.isSelected() && !getPresenter().isAllowedToSelectOneMoreItem(count);
		});

		// Keeps mSelectedItems and the title in step with the adapter; when the last item is
		// deselected, clearControls also empties the search box and refreshes the menu.
		mAdapter.withSelectionListener((item, selected) -> {
			if (selected) {
				mSelectedItems.add(item);
				getActivity().invalidateOptionsMenu();
				proceedSelectionChanges();
			} else {
				mSelectedItems.remove(item);
				if (mSelectedItems.isEmpty()) {
					clearControls();
				} else {
					proceedSelectionChanges();
				}
			}
		});

		// Kept so subclasses can read the adapter's selected items and clearSelection can deselect
		// everything.
		mSelectExtension = mAdapter.getExtension(SelectExtension.class);

		Context context = getContext();
		mRvAttendees.setLayoutManager(new LinearLayoutManager(context));
		mRvAttendees.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
		mRvAttendees.setHasFixedSize(true);
		// Without an item animator, selection updates redraw rows with no change animation.
		mRvAttendees.setItemAnimator(null);
		mRvAttendees.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The view is attached before loading so the presenter has somewhere to deliver results.
		getPresenter().attachView(this);
		UUID eventId = getEventId();
		if (eventId != null) {
			getPresenter().loadData(eventId);
		}
		// Filtering waits until 800 ms pass without a keystroke; observeOn returns to the main
		// thread because debounce emits on a computation scheduler.
		if (mSearchView.getVisibility() == View.VISIBLE) {
			mDisposable = RxSearchView.queryTextChanges(mSearchView)
					.debounce(800, TimeUnit.MILLISECONDS)
					.map(CharSequence::toString)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(query -> mAdapter.filter(query));
		}
	}

	@Override
	public void onPause() {
		getPresenter().detachView();

		// Selection does not survive leaving the page; clearing it also resets the search query,
		// title and menu.
		clearSelection();

		if (mDisposable != null && !mDisposable.isDisposed()) {
			mDisposable.dispose();
		}

		super.onPause();
	}


	@Override
	public void show(@NonNull Event event, @NonNull List<AttendeeViewModel> attendees) {
		mAdapter.setNewList(attendees);
	}


	@NonNull
	public Collection<AttendeeViewModel> getSelection() {
		return mSelectedItems;
	}

	@Override
	public void clearSelection() {
		// The explicit clear afterwards leaves the list empty whether or not the selection
		// listener removed each item during deselect.
		mSelectExtension.deselect();
		mSelectedItems.clear();
		clearControls();
	}

	@NonNull
	@Override
	protected ProgressBar getProgress() {
		return mPbLoading;
	}

	protected abstract void inject();

	@NonNull
	protected abstract EventAttendeesPresenter getPresenter();

	@Nullable
	protected UUID getEventId() {
		// Null when no event id was stored; onResume and the confirm action then skip the
		// presenter call.
		return (UUID) getArguments().getSerializable(ARG_EVENT_ID);
	}

	protected abstract int getActionCountResourceId();

	/**
	 * With no selection the title falls back to ARG_TITLE; otherwise the subclass's string
	 * resource is formatted with the count, so 3 selected items give that string filled with 3.
	 */
	protected void proceedSelectionChanges() {
		int count = mSelectedItems.size();
		if (count == 0) {
			setTitle(getArguments().getString(ARG_TITLE));
		} else {
			setTitle(getString(getActionCountResourceId(), count));
		}
	}

	/**
	 * Empty text reaches the debounced filter subscription when it is active, and searchFilter
	 * accepts every attendee for it, so the full list returns.
	 */
	private void clearControls() {
		if (mSearchView != null) {
			mSearchView.setQuery("", true);
		}
		proceedSelectionChanges();
		getActivity().invalidateOptionsMenu();
	}

	private void setTitle(@Nullable String title) {
		getActivity().setTitle(title);
	}
}
