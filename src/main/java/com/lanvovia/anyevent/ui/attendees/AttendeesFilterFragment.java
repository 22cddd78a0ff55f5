/*
 * Filter screen for an attendee module. newInstance stores the module id in the arguments, and
 * onActivityCreated reads it back to start loading filters through the injected presenter, which
 * the base fragment also receives from getPresenter.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.BaseFilterFragment;

import javax.inject.Inject;

public class AttendeesFilterFragment extends BaseFilterFragment {

    /**
     * Bundle key for the module id.
     */
    private static final String ARG_MODULE_ID = "ARG_MODULE_ID";

    @Inject
    AttendeesFilterPresenter mPresenter;

    /**
     * Creating the fragment this way matters, because onActivityCreated reads getArguments()
     * without a null check.
     */
    public static AttendeesFilterFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong(ARG_MODULE_ID, id);
        AttendeesFilterFragment fragment = new AttendeesFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on mPresenter having been set through inject() before this point.
        mPresenter.loadData(getArguments().getLong(ARG_MODULE_ID));
    }

    @Override
    protected void inject() {
        getFragmentComponent().inject(this);
    }

    @NonNull
    @Override
    protected AttendeesFilterPresenter getPresenter() {
        return mPresenter;
    }

}
