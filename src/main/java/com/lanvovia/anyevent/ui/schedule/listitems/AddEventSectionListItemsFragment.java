/*
 * Shows list items that match a search phrase for one event section and lets the user add the
 * selected ones to the section or change their status. Typed queries are debounced and passed,
 * with the event and section ids from the fragment arguments, to
 * AddEventSectionListItemsPresenter.loadData, which calls back showEmpty, hideEmpty or show.
 * Selection state lives in the base class, and the options menu is rebuilt from it; its two
 * actions hand the current selection to the presenter. The search subscription is made in
 * onActivityCreated and disposed in onDestroyView.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.mikepenz.materialdrawer.util.KeyboardUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AddEventSectionListItemsFragment extends BaseEventSectionListItemsFragment {

    @Inject
    AddEventSectionListItemsPresenter mPresenter;

    @BindView(R.id.searchView)
    SearchView mSearchView;

    @BindView(android.R.id.empty)
    View mEmptyView;

    @BindView(R.id.pnlContent)
    View mContentView;

    private Disposable mDisposable;

    /**
     * Builds the fragment with its arguments; the base class reads them back through getEventId,
     * getSectionId and the title shown while nothing is selected.
     */
    @NonNull
    public static AddEventSectionListItemsFragment newInstance(@NonNull UUID eventId, @NonNull Long sectionId, @NonNull String title) {
        final AddEventSectionListItemsFragment fragment = new AddEventSectionListItemsFragment();

        final Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_EVENT_ID, eventId);
        arguments.putLong(ARG_SECTION_ID, sectionId);
        arguments.putString(ARG_TITLE, title);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_add_event_listitems, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Both actions appear only when at least one row is selected; the base class calls
        // invalidateOptionsMenu on every selection change, so this runs again each time.
        final boolean visible = (mAdapter != null && !mSelectedItems.isEmpty());

        menu.findItem(R.id.actionAddEventListItem).setVisible(visible);
        menu.findItem(R.id.actionChangeEventListItemStatus).setVisible(visible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionAddEventListItem: {
                final UUID eventId = getEventId();
                // Without an event id the add action does nothing, but the item is still reported
                // as handled.
                if (eventId != null) {
                    mPresenter.performAction(eventId, mSelectedItems);
                }
                return true;
            }
            case R.id.actionChangeEventListItemStatus: {
                mPresenter.onStatusMenuSelected(mSelectedItems);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEmpty() {
        // switch views
        mEmptyView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmpty() {
        // switch views
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getActionCountResourceId() {
        return R.string.event_listitems_add_count;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // RxBinding emits the current query on subscription and then every edit; debounce passes a
        // value only after 1000 ms without a newer one, so typing "ab" quickly delivers just "ab".
        // Debounce delivers off the main thread, hence observeOn before any view is touched.
        mDisposable = RxSearchView.queryTextChanges(mSearchView)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((searchKeyword) -> {
                    // Old selections belong to the previous result set, so they are dropped before
                    // the new search runs.
                    clearSelection();

                    final UUID eventId = getEventId();
                    final Long sectionId = getSectionId();
                    if (eventId != null && sectionId != null) {
                        mPresenter.loadData(eventId, sectionId, searchKeyword);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the empty state whenever the adapter holds no rows, as on the first resume before
        // any search result arrives.
        if (mAdapter.getAdapterItemCount() == 0) {
            showEmpty();
        }
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard opened by the search view before the base class detaches the
        // presenter and clears the selection.
        KeyboardUtil.hideKeyboard(getActivity());

        super.onPause();
    }

    @Override
    protected EventListItemsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void inject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_event_listitems;
    }

    @Override
    public void onDestroyView() {
        // Stops query events from reaching the presenter or views once the view is gone; the next
        // onActivityCreated makes a new subscription.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        super.onDestroyView();
    }
}
