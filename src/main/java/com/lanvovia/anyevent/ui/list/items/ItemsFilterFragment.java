/*
 * Filter screen for a single module. The module id is stored in the fragment arguments. Once the
 * activity is created, the id is read back and passed to an injected presenter, which loads the
 * filters.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.BaseFilterFragment;
import com.lanvovia.anyevent.ui.base.BaseFilterPresenter;

import javax.inject.Inject;

public class ItemsFilterFragment extends BaseFilterFragment {

    private static final String ARG_MODULE_ID = "ARG_MODULE_ID";

    @Inject
    ItemsFilterPresenter mPresenter;

    public ItemsFilterFragment() {}

    /**
     * Create the fragment here; without these arguments, reading the id in onActivityCreated
     * fails.
     */
    public static ItemsFilterFragment newInstance(long moduleId) {
        Bundle args = new Bundle();
        args.putLong(ARG_MODULE_ID, moduleId);

        ItemsFilterFragment fragment = new ItemsFilterFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs each time the host activity is created, so the filters load again after a
        // recreation.
        mPresenter.loadData(getArguments().getLong(ARG_MODULE_ID));
    }

    @Override
    protected void inject() {
        getFragmentComponent().inject(this);
    }

    @NonNull
    @Override
    protected BaseFilterPresenter getPresenter() {
        return mPresenter;
    }

}
