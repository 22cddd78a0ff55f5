/*
 * Shared base for the add and remove tabs, with a searchable multi-select list and a presenter
 * supplied by the subclass. onActivityCreated injects, hands the argument bundle to the presenter
 * and wires the adapter. onResume attaches the presenter, loads data and starts live search, and
 * onPause undoes all three and clears the selection. mSelectedItems mirrors the adapter selection
 * and drives the count in the toolbar title. Through invalidateOptionsMenu it also drives the
 * subclass menu.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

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

import com.lanvovia.anyevent.ui.base.BaseProgressSupportFragment;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

abstract class ManageParticipantsFragment extends BaseProgressSupportFragment
        implements ManageParticipantsView {

    @BindView(R.id.rvParticipants) RecyclerView mRvParticipants;
    @BindView(R.id.pbLoading) ProgressBar mPbLoading;
    @BindView(R.id.searchView) SearchView mSearchView;
    /**
     * Taken from mAdapter after multi-select is set up, and subclasses read it to decide menu
     * visibility.
     */
    protected SelectExtension<ParticipantViewModel> mSelectExtension;
    protected FastItemAdapter<ParticipantViewModel> mAdapter;
    /**
     * Kept in step with the adapter by the selection listener, and getSelection hands out this
     * list itself.
     */
    private List<ParticipantViewModel> mSelectedItems = new ArrayList<>();
    /**
     * Search subscription, replaced on each resume and disposed on pause.
     */
    private Disposable mDisposable;

    protected abstract void inject();

    @NonNull
    protected abstract ManageParticipantsPresenter getPresenter();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This must run before getPresenter(), which returns the injected field.
        inject();

        setHasOptionsMenu(true);

        Bundle args = getArguments();
        ManageParticipantsPresenter presenter = getPresenter();
        presenter.setModuleId(args.getLong("ARG_MODULE_ID"));
        // getParcelableArrayList returns null when the key is absent, and setParticipants accepts
        // that.
        presenter.setParticipants(args.getParcelableArrayList("ARG_PARTICIPANTS"));

        mAdapter = new FastItemAdapter<>();
        // Filtering delegates to the presenter's name and email match against each row's attendee.
        mAdapter.getItemFilter().withFilterPredicate(
                (item, constraint) -> presenter.searchFilter(item.getAttendee(),
                        constraint.toString()));
        mAdapter.withMultiSelect(true)
                .withSelectable(true)
                .withSelectWithItemUpdate(true)
                .withAllowDeselection(true)
                .withSavedInstanceState(savedInstanceState)
                .withSelectionListener((item, selected) -> {
                    // A new selection refreshes the menu and the count title. Removing the last
                    // one goes through clearControls, which also empties the search query.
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

        mSelectExtension = mAdapter.getExtension(SelectExtension.class);

        Context context = getContext();
        mRvParticipants.setLayoutManager(new LinearLayoutManager(context));
        mRvParticipants.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));
        mRvParticipants.setHasFixedSize(true);
        // Change animations are off, so rows redraw in place when their selection state updates.
        mRvParticipants.setItemAnimator(null);
        mRvParticipants.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        ManageParticipantsPresenter presenter = getPresenter();
        presenter.attachView(this);
        // Data reloads on every resume, including the manual resume on a tab switch.
        presenter.loadData();

        // Live search runs only when the search view is visible. Any older subscription is
        // disposed first, so a second resume doesn't filter twice.
        if (mSearchView.getVisibility() == View.VISIBLE) {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            // Filtering waits 800 ms after the last keystroke. For example, typing "ann" quickly
            // filters once, for "ann".
            mDisposable = RxSearchView.queryTextChanges(mSearchView)
                    .debounce(800, TimeUnit.MILLISECONDS)
                    .map(CharSequence::toString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(text -> mAdapter.filter(text));
        }
    }

    @Override
    public void onPause() {
        // Detaching first makes late presenter results drop instead of reaching the paused view.
        getPresenter().detachView();

        clearSelection();

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        super.onPause();
    }

    @Override
    public void show(@NonNull List<ParticipantViewModel> attendees) {
        mAdapter.setNewList(attendees);
    }

    @NonNull
    public Collection<ParticipantViewModel> getSelection() {
        return mSelectedItems;
    }

    @Override
    public void clearSelection() {
        // The adapter selection is cleared before the mirror list, and then the search, title and
        // menu are reset.
        mSelectExtension.deselect();
        mSelectedItems.clear();
        clearControls();
    }

    @NonNull
    @Override
    protected ProgressBar getProgress() {
        return mPbLoading;
    }

    /**
     * Example: 3 selected gives getString(countRes, 3), while 0 restores ARG_TITLE from the
     * arguments.
     */
    protected void proceedSelectionChanges() {
        int selectedCount = mSelectedItems.size();
        if (selectedCount == 0) {
            setTitle(getArguments().getString("ARG_TITLE"));
        } else {
            setTitle(getString(getActionCountResourceId(), selectedCount));
        }
    }

    private void clearControls() {
        // mSearchView is null once views are unbound. The empty query is submitted, and an empty
        // constraint matches every attendee in searchFilter.
        if (mSearchView != null) {
            mSearchView.setQuery("", true);
        }
        proceedSelectionChanges();
        getActivity().invalidateOptionsMenu();
    }

    private void setTitle(@Nullable String text) {
        getActivity().setTitle(text);
    }

    protected abstract int getActionCountResourceId();
}
