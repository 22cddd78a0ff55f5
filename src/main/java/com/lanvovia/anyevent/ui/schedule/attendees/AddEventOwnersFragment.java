/*
 * Fragment for picking attendees to add as owners of one event. It gives
 * BaseEventAttendeesFragment its presenter, layout and count string. Its options menu item is
 * shown only while something is selected, and tapping it sends the selection to the presenter's
 * changeEvent.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

import javax.inject.Inject;

public class AddEventOwnersFragment extends BaseEventAttendeesFragment {

    /**
     * The event id and title are stored in the fragment arguments under the ARG_EVENT_ID and
     * ARG_TITLE keys, which survive fragment recreation.
     */
    public static Fragment newInstance(@NonNull UUID eventId, @NonNull String title) {
        AddEventOwnersFragment fragment = new AddEventOwnersFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_EVENT_ID", eventId);
        args.putString("ARG_TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by inject() through the fragment component and returned by getPresenter, so it is null
     * until inject has run.
     */
    @Inject AddEventOwnersPresenter mPresenter;

    @Override
    protected void inject() {
        getFragmentComponent().inject(this);
    }

    @NonNull
    @Override
    protected EventAttendeesPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_edit_event_owners;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_add_event_owners, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem addItem = menu.findItem(R.id.actionAddOwners);
        // The item is hidden while there is no adapter or the selection is empty.
        addItem.setVisible(mAdapter != null && !mSelectExtension.getSelectedItems().isEmpty());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionAddOwners:
                UUID eventId = getEventId();
                // Without an event id nothing is sent, yet the tap is still reported as handled.
                if (eventId != null) {
                    getPresenter().changeEvent(eventId, getSelection());
                }
                return true;
        }
        // Any other item returns false without calling super.
        return false;
    }

    @Override
    protected int getActionCountResourceId() {
        return R.string.event_owners_add_count;
    }
}
