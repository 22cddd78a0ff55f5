/*
 * Shows the items already in an event section and lets the user act on the selected ones through
 * the presenter or change their status. On every resume it asks EditEventSectionListItemsPresenter
 * to load the section with no search phrase. When the section is empty it clears the list and
 * switches the hosting ManageEventSectionActivity to its add-more tab, so this fragment must live
 * in that activity.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.tipmedcom.cony.mobile.R;

import java.util.Collections;
import java.util.UUID;

import javax.inject.Inject;

public class EditEventSectionListItemsFragment extends BaseEventSectionListItemsFragment {

    @Inject
    EditEventSectionListItemsPresenter mPresenter;

    /**
     * Stores the same three arguments as the add screen, under the keys the base class reads.
     */
    @NonNull
    public static EditEventSectionListItemsFragment newInstance(@NonNull UUID eventId, @NonNull Long sectionId, @NonNull String title) {
        final EditEventSectionListItemsFragment fragment = new EditEventSectionListItemsFragment();

        final Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_EVENT_ID, eventId);
        arguments.putLong(ARG_SECTION_ID, sectionId);
        arguments.putString(ARG_TITLE, title);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        final Long sectionId = getSectionId();
        final UUID eventId = getEventId();
        if (eventId != null && sectionId != null) {
            // A null phrase is passed on every resume, so the section is reloaded each time the
            // screen returns.
            mPresenter.loadData(eventId, sectionId, null);
        }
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
        return R.layout.fragment_edit_event_listitems;
    }

    @Override
    public void showEmpty() {
        // Clears the rows, rebuilds the menu so the selection actions hide, and moves to the
        // add-more tab; the cast fails if the host is any other activity.
        mAdapter.setNewList(Collections.emptyList());

        final ManageEventSectionActivity activity = (ManageEventSectionActivity) requireActivity();
        activity.invalidateOptionsMenu();
        activity.navigateToAddMoreTab();
    }

    @Override
    public void hideEmpty() {
        // do nothing
    }

    @Override
    protected int getActionCountResourceId() {
        return R.string.event_listitems_remove_count;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_manage_event_listitems, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Both actions show only while at least one row is selected.
        final boolean visible = (mAdapter != null && !mSelectedItems.isEmpty());

        menu.findItem(R.id.actionRemoveEventListItem).setVisible(visible);
        menu.findItem(R.id.actionChangeEventListItemStatus).setVisible(visible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionRemoveEventListItem: {
                final UUID eventId = getEventId();
                if (eventId != null) {
                    // getSelection returns the same mSelectedItems list that the status action
                    // uses.
                    mPresenter.performAction(eventId, getSelection());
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
}
