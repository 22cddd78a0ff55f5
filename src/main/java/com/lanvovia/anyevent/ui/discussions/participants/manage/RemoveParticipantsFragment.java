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

/**
 * Tab that lists the current participants (without the current user) and removes the selected
 * ones from the participant list.
 */
public class RemoveParticipantsFragment extends ManageParticipantsFragment {

    @Inject
    RemoveParticipantsPresenter mPresenter;

    /**
     * Packs the current participants and title into the arguments that
     * ManageParticipantsFragment reads in onActivityCreated. Removing needs no module id.
     */
    @NonNull
    public static Fragment newInstance(@NonNull ArrayList<Attendee> participants,
                                       @NonNull String title) {
        Fragment fragment = new RemoveParticipantsFragment();
        Bundle args = new Bundle();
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
        // Must run before getPresenter(), because mPresenter is only set by injection.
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
        inflater.inflate(R.menu.fragment_remove_participants, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Shows the remove action only when at least one row is selected. mAdapter is null until
        // onActivityCreated has run.
        super.onPrepareOptionsMenu(menu);

        menu.findItem(R.id.actionRemoveParticipants)
                .setVisible(mAdapter != null && !mSelectExtension.getSelectedItems().isEmpty());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItem = item.getItemId();

        switch (menuItem) {
            case R.id.actionRemoveParticipants:
                getPresenter().changeParticipants(getSelection());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getActionCountResourceId() {
        return R.string.discussion_manage_participants_remove_count;
    }
}
