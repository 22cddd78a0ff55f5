/*
 * Lists the assets of one list module and opens the asset the user picks. newInstance stores the
 * module id in the arguments. onActivityCreated injects, builds the RecyclerView with a
 * FastItemAdapter, attaches to AssetsPresenter and starts loading. The presenter calls back to
 * switch between list and empty views, set the title and log analytics, and open a browser or
 * fullscreen gallery screen. close finishes the host activity.
 */
package com.lanvovia.anyevent.ui.list.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.modules.browser.presentation.Link;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.gallery.FullscreenImageGalleryActivity;
import com.lanvovia.anyevent.ui.gallery.GalleryImage;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

public class AssetsFragment extends BaseFragment implements AssetsView {

    @BindView(android.R.id.empty) TextView mEmptyView;
    @BindView(R.id.rvAssets) RecyclerView mRvAssets;

    AssetsPresenter mPresenter;
    AnalyticsLogger mAnalyticsLogger;

    private FastItemAdapter<AssetViewModel> mAdapter;

    public static AssetsFragment newInstance(final long moduleId) {
        final Bundle bundle = new Bundle();
        // onActivityCreated reads this same key, and a fragment created without newInstance has no
        // arguments and fails there.
        bundle.putLong("ARG_MODULE_ID", moduleId);
        final AssetsFragment fragment = new AssetsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showList(@NonNull final List<AssetViewModel> assetList) {
        mEmptyView.setVisibility(View.GONE);
        mRvAssets.setVisibility(View.VISIBLE);
        // setNewList replaces the adapter's entire content with the presenter's items.
        mAdapter.setNewList(assetList);
    }

    @Override
    public void showListModule(@NonNull final ListModule listModule) {
        final String name = listModule.getAssetsTitle();
        // The title is the module's asset title, while the analytics event uses the module's name.
        requireActivity().setTitle(name);
        final Long id = listModule.getId();
        mAnalyticsLogger.logModuleEvent("MODULE_LIST", id, listModule.getModule().getName());
        mAnalyticsLogger.logViewScreen(name, id);
    }

    @Override
    public void showEmpty() {
        mRvAssets.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection must come before attachView and loadData, since the presenter and logger
        // fields are empty until it runs.
        getFragmentComponent().inject(this);
        initRecyclerView();
        // The adapter is built before attaching, so presenter callbacks on the main thread find it
        // ready.
        mPresenter.attachView(this);
        final long moduleId = getArguments().getLong("ARG_MODULE_ID");
        mPresenter.loadData(moduleId);
    }

    @Override
    public void onDestroyView() {
        // Once detached, any results that arrive after the view is gone are dropped by the
        // presenter's isViewAttached checks.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list_assets;
    }

    @Override
    public void navigateToDetails(@NonNull final Link link) {
        final Context context = requireContext();
        final Intent intent = BrowserActivity.getStartIntent(context, link);
        startActivity(intent);
    }

    @Override
    public void navigateToDetails(@NonNull final GalleryImage image) {
        final Intent starter = FullscreenImageGalleryActivity.getStartIntent(requireContext(), image);
        startActivity(starter);
    }

    @Override
    public void close() {
        // This finishes the whole host activity, not just the fragment.
        requireActivity().finish();
    }

    private void initRecyclerView() {
        mAdapter = new FastItemAdapter<>();
        final Context context = requireContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRvAssets.setLayoutManager(layoutManager);
        // Dividers follow the layout manager's orientation, which is vertical by default.
        mRvAssets.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        mRvAssets.setAdapter(mAdapter);
    }
}
