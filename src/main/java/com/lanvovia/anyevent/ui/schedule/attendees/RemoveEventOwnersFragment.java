/*
 * Fragment that lists an event's owners and offers a menu action to remove the selected ones.
 * newInstance stores the event id and title in the fragment's arguments. getEventId, getSelection,
 * mAdapter and mSelectExtension come from BaseEventAttendeesFragment, while this class supplies
 * the presenter, layout, count string and menu.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

import javax.inject.Inject;

public class RemoveEventOwnersFragment extends BaseEventAttendeesFragment {

    @Inject
    RemoveEventOwnersPresenter mPresenter;

    public static RemoveEventOwnersFragment newInstance(@NonNull UUID eventId, @NonNull String title) {
        RemoveEventOwnersFragment fragment = new RemoveEventOwnersFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_EVENT_ID", eventId);
        args.putString("ARG_TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void inject() {
        // Fills mPresenter and the inherited analytics logger through
        // RemoveEventOwnersFragment_MembersInjector.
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
    protected int getActionCountResourceId() {
        return R.string.event_owners_remove_count;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_remove_event_owners, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The remove item stays hidden while mAdapter is null or no row is selected.
        menu.findItem(R.id.actionRemoveOwners).setVisible(mAdapter != null && !mSelectExtension.getSelectedItems().isEmpty());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the remove item is handled here. Any other id returns false, so other handlers can
        // take it.
        if (id == R.id.actionRemoveOwners) {
            UUID eventId = getEventId();
            // Without an event id nothing is sent, but the click is still reported as handled.
            if (eventId != null) {
                //noinspection ConstantConditions
                getPresenter().changeEvent(eventId, getSelection());
            }
            return true;
        }
        return false;
    }

}
