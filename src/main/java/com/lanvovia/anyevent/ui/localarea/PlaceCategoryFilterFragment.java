/*
 * Shows a multi-select list of place categories for one module and tracks the user's choice.
 * onActivityCreated injects the presenter, builds the adapter, attaches the view and only then
 * asks for data, so mAdapter exists before showPlaceCategories can run. Selection changes from the
 * adapter go into mSelectedItems, which getSelectedCategories exposes and which drives the
 * deselect button. When categories arrive, the host activity, which must implement
 * FilterCallbacks, receives the colour assigned to each category id.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlaceCategoryFilterFragment extends BaseFragment implements PlaceCategoryFilterView {

    @Inject
    PlaceCategoryFilterPresenter mPresenter;

    @BindView(R.id.btnDeselectAll)
    Button mBtnDeselectAll;
    @BindView(R.id.rvPlaceCategories)
    RecyclerView mRvPlaceCategories;

    /**
     * Implemented by the host activity. onAttach fails if it is missing.
     */
    public interface FilterCallbacks {
        void onPlaceCategoriesLoaded(@NonNull LongSparseArray<Integer> placeCategories);
    }

    private FilterCallbacks mCallbacks;
    private FastItemAdapter<PlaceCategoryViewModel> mAdapter;
    /**
     * Live list of selected items, returned as-is by getSelectedCategories rather than copied.
     */
    private List<PlaceCategoryViewModel> mSelectedItems = new ArrayList<>();

    /**
     * Holds restored state until the categories exist, since selections can only be reapplied to
     * items already in the adapter.
     */
    private Bundle mSavedInstanceState;

    /**
     * The module id travels in the arguments under "ARG_MODULE_ID" and is read back in
     * onActivityCreated.
     */
    public static PlaceCategoryFilterFragment newInstance(long moduleId) {
        Bundle args = new Bundle();
        args.putLong("ARG_MODULE_ID", moduleId);
        PlaceCategoryFilterFragment fragment = new PlaceCategoryFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallbacks = (FilterCallbacks) context;
        } catch (ClassCastException e) {
            // Rethrows with the context's description so the failure names the activity lacking
            // the interface.
            throw new ClassCastException(context.toString() + " must implement FilterCallbacks");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_place_category_filter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getFragmentComponent().inject(this);

        mSavedInstanceState = savedInstanceState;
        initUi();

        mPresenter.attachView(this);

        mPresenter.loadData(getArguments().getLong("ARG_MODULE_ID"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter writes its selection into outState. The result is also kept in
        // mSavedInstanceState.
        mSavedInstanceState = mAdapter.saveInstanceState(outState);
        super.onSaveInstanceState(mSavedInstanceState);
    }

    @Override
    public void showPlaceCategories(@NonNull List<PlaceCategoryViewModel> items) {
        if (!items.isEmpty()) {
            // The list must be set before withSavedInstanceState so saved selections find their
            // items. Clearing the bundle afterwards stops a later reload from reapplying old
            // selections.
            mAdapter.setNewList(items);
            mAdapter.withSavedInstanceState(mSavedInstanceState);
            mSavedInstanceState = null;
            mRvPlaceCategories.setVisibility(View.VISIBLE);

            // The colour map is filled while the view models are built, so it is complete by the
            // time this list is shown.
            mCallbacks.onPlaceCategoriesLoaded(mPresenter.getColorsByCategory());
        } else {
            // An empty result hides the list and does not notify the host.
            mRvPlaceCategories.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnDeselectAll)
    public void clearSelection() {
        // Deselects every item in the adapter. The tracked list is then cleared directly, so it is
        // empty whatever listener calls happened.
        mAdapter.getExtension(SelectExtension.class).deselect();
        mSelectedItems.clear();
        proceedSelectionChanges();
    }

    @NonNull
    public List<PlaceCategoryViewModel> getSelectedCategories() {
        return mSelectedItems;
    }

    /**
     * The deselect button shows only while at least one category is selected.
     */
    private void proceedSelectionChanges() {
        if (mSelectedItems.isEmpty()) {
            mBtnDeselectAll.setVisibility(View.GONE);
        } else {
            mBtnDeselectAll.setVisibility(View.VISIBLE);
        }
    }

    private void initUi() {
        Context context = getContext();
        mRvPlaceCategories.setLayoutManager(new LinearLayoutManager(context));
        mRvPlaceCategories.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        mAdapter = new FastItemAdapter<>();
        mAdapter.withSelectable(true)
                .withMultiSelect(true)
                .withSelectionListener((item, selected) -> {
                    if (selected) {
                        mSelectedItems.add(item);
                    } else {
                        // remove relies on PlaceCategoryViewModel.equals to find the matching
                        // entry.
                        mSelectedItems.remove(item);
                    }
                    proceedSelectionChanges();
                })
                .withEventHook(new PlaceCategoryViewModel.CheckBoxClickEvent());

        mRvPlaceCategories.setAdapter(mAdapter);
    }
}
