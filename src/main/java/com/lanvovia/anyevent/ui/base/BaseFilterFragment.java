/*
 * Base fragment that shows a multi-select list of filters grouped under headers, backed by a
 * FastItemAdapter. The hosting context must implement FilterCallbacks. The presenter returned by
 * getPresenter sends data in through showFilters. The selection listener keeps mSelectedItems in
 * step with the adapter, and the deselect-all button is shown only while something is selected.
 * Saved adapter state is kept from onActivityCreated until the first non-empty showFilters call,
 * which uses it to restore the earlier selection.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseFilterFragment extends BaseFragment implements FilterView {
    private FastItemAdapter mAdapter;
    private FilterCallbacks mCallbacks;
    /**
     * Holds items in the order they were selected. getSelectedFilters hands out this same list
     * object.
     */
    private List<FilterViewModel> mSelectedItems = new ArrayList<>();
    /**
     * Adapter state waiting to be restored; it is set to null once applied.
     */
    private Bundle mSavedInstanceState;

    @BindView(R.id.btnDeselectAll)
    Button mBtnDeselectAll;
    @BindView(R.id.rvFilters)
    RecyclerView mRvFilters;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at attach time, with a message naming the context, if the context does not
            // implement FilterCallbacks.
            mCallbacks = (FilterCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FilterCallbacks");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inject();
        mSavedInstanceState = savedInstanceState;
        // initUi runs before attachView so that the adapter and the bound views already exist when
        // the presenter calls showFilters.
        initUi();
        getPresenter().attachView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter writes its selection state into outState. The returned bundle is passed on
        // to super, so the fragment id is saved in the same bundle.
        mSavedInstanceState = mAdapter.saveInstanceState(outState);
        super.onSaveInstanceState(mSavedInstanceState);
    }

    @Override
    public void onDestroyView() {
        getPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void showFilters(@NonNull Map<SimpleHeaderViewModel, List<FilterViewModel>> itemToSubitems) {
        // Starts from an empty list: old rows and selections are removed, and
        // proceedSelectionChanges hides the deselect button.
        mAdapter.clear();
        mSelectedItems.clear();
        proceedSelectionChanges();
        if (!itemToSubitems.isEmpty()) {
            for (Map.Entry<SimpleHeaderViewModel, List<FilterViewModel>> headerToFilters : itemToSubitems.entrySet()) {
                SimpleHeaderViewModel header = headerToFilters.getKey();
                // A header with null or empty text is left out, but its filters are still added,
                // so a group can appear without a title.
                if (!TextUtils.isEmpty(header.getHeader())) {
                    mAdapter.add(header.withSelectable(false));
                }
                mAdapter.add(headerToFilters.getValue());
            }
            // Restores the selection saved before recreation. Setting the field to null afterwards
            // stops later reloads from applying an old selection again.
            mAdapter.withSavedInstanceState(mSavedInstanceState);
            mSavedInstanceState = null;
            mRvFilters.setVisibility(View.VISIBLE);
            // onFiltersLoaded is called only when there is at least one group; an empty map just
            // hides the list.
            mCallbacks.onFiltersLoaded();
        } else {
            mRvFilters.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnDeselectAll)
    public void clearSelection() {
        SelectExtension extension = (SelectExtension) mAdapter.getExtension(SelectExtension.class);
        // Deselects everything through the extension, then clears the local list and updates the
        // button.
        extension.deselect();
        mSelectedItems.clear();
        proceedSelectionChanges();
    }

    @NonNull
    public List<FilterViewModel> getSelectedFilters() {
        // Returns the live list rather than a copy, so callers see later selection changes.
        return mSelectedItems;
    }

    public void selectFilterPosition(int filterPosition) {
        SelectExtension extension = (SelectExtension) mAdapter.getExtension(SelectExtension.class);
        if (extension != null) {
            extension.select(filterPosition);
        }
    }

    @NonNull
    public List<FilterViewModel> getFilterItems() {
        // Before initUi has run, this returns a new empty list instead of failing.
        return mAdapter != null ? mAdapter.getAdapterItems() : new ArrayList<>();
    }

    private void initUi() {
        Context context = getContext();
        mRvFilters.setLayoutManager(new LinearLayoutManager(context));
        mRvFilters.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter = new FastItemAdapter();
        mAdapter.withSelectable(true)
                .withMultiSelect(true)
                .withSelectionListener((item, selected) -> {
                    if (selected) {
                        mSelectedItems.add((FilterViewModel) item);
                    } else {
                        // List.remove uses equals, so it removes the first FilterViewModel equal
                        // to the item, even if it is a different instance.
                        mSelectedItems.remove(item);
                    }
                    proceedSelectionChanges();
                })
                .withEventHook(new FilterViewModel.CheckBoxClickEvent());
        mRvFilters.setAdapter(mAdapter);
    }

    private void proceedSelectionChanges() {
        if (mSelectedItems.isEmpty()) {
            mBtnDeselectAll.setVisibility(View.GONE);
        } else {
            mBtnDeselectAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_filter;
    }

    @NonNull
    protected abstract <T extends BaseFilterPresenter> T getPresenter();

    /**
     * Called in onActivityCreated before the UI is built.
     */
    protected abstract void inject();

    /**
     * The hosting context implements this to learn when a non-empty filter list has been shown.
     */
    public interface FilterCallbacks {
        void onFiltersLoaded();
    }
}
