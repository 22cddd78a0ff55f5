/*
 * Add tab of the participant manager, where module attendees not yet in the discussion can be
 * multi-selected. The base fragment reads the arguments that newInstance builds and passes the
 * module id and participants to the injected presenter. The toolbar Add action shows only while
 * something is selected. Tapping it hands the live selection to the presenter, which appends it to
 * the participants and reloads the list.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lanvovia.anyevent.data.model.Attendee;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class AddParticipantsFragment extends ManageParticipantsFragment {

    /**
     * Set by the fragment component in inject(), which the base class calls in onActivityCreated
     * before it first uses getPresenter().
     */
    @Inject
    AddParticipantsPresenter mPresenter;

    @NonNull
    public static Fragment newInstance(long moduleId, @NonNull ArrayList<Attendee> participants,
                                       @NonNull String title) {
        Fragment fragment = new AddParticipantsFragment();
        // The base fragment reads these three keys back, and ARG_TITLE also restores the toolbar
        // title when the selection becomes empty.
        Bundle args = new Bundle();
        args.putLong("ARG_MODULE_ID", moduleId);
        args.putParcelableArrayList("ARG_PARTICIPANTS", participants);
        args.putString("ARG_TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_manage_participants;
    }

    @Override
    protected void inject() {
        getFragmentComponent().inject(this);
    }

    @NonNull
    @Override
    protected ManageParticipantsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_add_participants, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // mAdapter stays null until onActivityCreated, so this check covers a menu prepared before
        // the list exists.
        menu.findItem(R.id.actionAddParticipants)
                .setVisible(mAdapter != null && !mSelectExtension.getSelectedItems().isEmpty());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItem = item.getItemId();

        switch (menuItem) {
            case R.id.actionAddParticipants:
                // getSelection returns the fragment's own list, not a copy.
                getPresenter().changeParticipants(getSelection());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getActionCountResourceId() {
        return R.string.discussion_manage_participants_add_count;
    }
}
