/*
 * Shows the update posts of one module in a swipeable list, with the options menu left out in
 * widget mode. The module id and mode come from the arguments Bundle; the presenter is injected
 * and attached in onActivityCreated, asked to load on every resume, and detached in onDestroyView.
 * The presenter answers through the UpdatePostListView methods here, which fill the
 * FastItemAdapter and forward title and count to the host activity. Clicks, swipes, search text
 * and the mark-all menu item go back to the presenter.
 */
package com.lanvovia.anyevent.ui.updates.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostDetailActivity;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostViewModel;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

public class UpdatePostListFragment extends BaseFragment implements SearchView.OnQueryTextListener,
        UpdatePostListView, SimpleSwipeCallback.ItemSwipeCallback {

    private static final String ARG_UPDATES_MODULE_ID = "ARG_UPDATES_MODULE_ID";
    private static final String ARG_UPDATES_WIDGET_MODE = "ARG_UPDATES_WIDGET_MODE";

    UpdatePostListPresenter mPresenter;

    @BindView(R.id.rvUpdatePosts)
    RecyclerView mRvUpdatePosts;

    @BindView(R.id.ivRefreshIcon)
    ImageView mIvRefreshIcon;

    @BindView(android.R.id.empty)
    LinearLayout mEmptyView;

    private FastItemAdapter<UpdatePostViewModel> mAdapter;
    /**
     * Ids of the shown posts in display order, handed to the detail screen on click.
     * showUpdatePosts and deleteUpdatedPost rebuild them.
     */
    private long[] mUpdatePostIds;

    /**
     * Arguments go in a Bundle so they survive recreation of the fragment by the framework.
     */
    @NonNull
    public static UpdatePostListFragment newInstance(long moduleId, boolean widgetMode) {
        UpdatePostListFragment fragment = new UpdatePostListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_UPDATES_MODULE_ID, moduleId);
        args.putBoolean(ARG_UPDATES_WIDGET_MODE, widgetMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_update_post_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before attachView; initUi runs before attachView so the adapter and
        // list exist before the presenter gets a view to call.
        getFragmentComponent().inject(this);
        initUi();
        setHasOptionsMenu(true);
        mPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, including on return from the detail screen opened by a row
        // click.
        loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Bundle arguments = getArguments();
        boolean widgetMode = arguments.getBoolean(ARG_UPDATES_WIDGET_MODE);
        // Widget mode gets no menu, so neither search nor mark-all is offered there.
        if (!widgetMode) {
            inflater.inflate(R.menu.activity_update_post_list, menu);

            final SearchView searchView = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
            ThemeManager.applyFont(searchView, PaletteHolder.getPalette().getFont());
            searchView.setQueryHint(getString(R.string.update_post_list_hint_search));
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionMarkAllRead) {
            Bundle arguments = getArguments();
            // Marks all posts of this fragment's module read; returning true consumes the menu
            // item.
            mPresenter.markAllAsRead(arguments.getLong(ARG_UPDATES_MODULE_ID));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Progress is not shown on this screen, so both progress calls do nothing.
     */
    @Override
    public void showLoadingProgress() {
    }

    @Override
    public void hideLoadingProgress() {
    }

    @Override
    public void showError(@NonNull String message) {
        // getView is null once the view is gone, and then the error is dropped; retry reloads the
        // same module.
        View view = getView();
        if (view != null) {
            ActivityUtil.createRetrySupportSnackbar(view, message,
                    v -> {
                        Bundle arguments = getArguments();
                        mPresenter.loadData(arguments.getLong(ARG_UPDATES_MODULE_ID));
                    }).show();
        }
    }

    @Override
    public void showUpdatePosts(@NonNull List<UpdatePostViewModel> updatePostViewModels) {
        // Ids are rebuilt in list order for the detail screen; for posts with ids 7, 3 and 9 the
        // array is [7, 3, 9].
        mUpdatePostIds = new long[updatePostViewModels.size()];
        for (int i = 0; i < updatePostViewModels.size(); i++) {
            mUpdatePostIds[i] = updatePostViewModels.get(i).getUpdatePost().getId();
        }

        mAdapter.setNewList(updatePostViewModels);
        mRvUpdatePosts.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // Only visibility changes; the adapter keeps its items.
        mRvUpdatePosts.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearUpdatePosts() {
        mAdapter.clear();
    }

    @Override
    public void showUpdatedPost(@NonNull UpdatePost updatePost) {
        // Ids are compared with equals, so boxed ids match by value. Only the read flag, message
        // and send time are copied into the displayed post, then that position is notified so
        // bindView runs again; an id not in the list changes nothing.
        List<UpdatePostViewModel> adapterItems = mAdapter.getAdapterItems();
        for (int i = 0; i < adapterItems.size(); i++) {
            UpdatePost currentElement = adapterItems.get(i).getUpdatePost();
            if (currentElement.getId().equals(updatePost.getId())) {
                currentElement.setIsRead(updatePost.isIsRead());
                currentElement.setMessage(updatePost.getMessage());
                currentElement.setScheduledSendTime(updatePost.getScheduledSendTime());
                mAdapter.notifyAdapterItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void showUpdatePostCount(int updateCount) {
        // The host activity must implement UpdatesTitleView, or this cast throws
        // ClassCastException.
        UpdatesTitleView view = (UpdatesTitleView) getActivity();
        view.setUpdateCount(updateCount);
    }

    @Override
    public void showModuleName(@NonNull String title) {
        UpdatesTitleView view = (UpdatesTitleView) getActivity();
        view.setUpdateTitle(title);
    }

    @Override
    public void showModuleNotFound() {
        Bundle arguments = getArguments();
        // Outside widget mode a missing module is ignored here.
        boolean widgetMode = arguments.getBoolean(ARG_UPDATES_WIDGET_MODE);
        if (widgetMode) {
            UpdatesTitleView view = (UpdatesTitleView) getActivity();
            view.showModuleNotFound();
        }
    }

    @Override
    public void deleteUpdatedPost(@NonNull UpdatePost updatePost) {
        List<UpdatePostViewModel> adapterItems = mAdapter.getAdapterItems();
        for (int i = 0; i < adapterItems.size(); i++) {
            UpdatePost currentElement = adapterItems.get(i).getUpdatePost();
            if (currentElement.getId().equals(updatePost.getId())) {
                // After removal the id array is rebuilt from the remaining items so it still
                // matches the list; deleting id 3 from [7, 3, 9] gives [7, 9].
                mAdapter.remove(i);
                List<UpdatePostViewModel> remaining = mAdapter.getAdapterItems();
                mUpdatePostIds = new long[remaining.size()];
                for (int j = 0; j < remaining.size(); j++) {
                    mUpdatePostIds[j] = remaining.get(j).getUpdatePost().getId();
                }
                break;
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mPresenter.searchFor(newText);
        return true;
    }

    @Override
    public void onDestroyView() {
        // Detaches before the base class tears down the view, pairing with attachView in
        // onActivityCreated.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void itemSwiped(int position, int direction) {
        UpdatePostViewModel item = mAdapter.getItem(position);
        // Only LEFT means delete; any other direction, in practice the right swipe set up in
        // initUi, marks the post read.
        if (direction == ItemTouchHelper.LEFT) {
            mPresenter.markItemAsDeleted(item.getUpdatePost());
        } else {
            mPresenter.markItemAsRead(item.getUpdatePost());
        }
    }

    public void loadData() {
        Bundle arguments = getArguments();
        mPresenter.loadData(arguments.getLong(ARG_UPDATES_MODULE_ID));
    }

    private void initUi() {
        Context context = getContext();
        mRvUpdatePosts.setLayoutManager(new LinearLayoutManager(context));
        mRvUpdatePosts.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));
        // setHasFixedSize tells RecyclerView that item changes do not change its own size.
        mRvUpdatePosts.setHasFixedSize(true);

        int iconColor = ContextCompat.getColor(context, R.color.update_post_swipe_action_icon);
        Drawable iconDelete = context.getDrawable(R.drawable.ic_delete_black_24dp);
        Drawable iconRead = context.getDrawable(R.drawable.ic_read_black_24dp);
        // Both swipe icons get the same tint; only the swipe backgrounds differ.
        ThemeManager.tintDrawable(iconDelete, iconColor);
        ThemeManager.tintDrawable(iconRead, iconColor);

        // Swipe left deletes, swipe right marks as read.
        int backgroundColor = ContextCompat.getColor(context, R.color.update_post_swipe_action_delete);
        SimpleSwipeCallback swipeCallback = new SimpleSwipeCallback(this, iconDelete, ItemTouchHelper.LEFT, backgroundColor)
                .withBackgroundSwipeRight(ContextCompat.getColor(context, R.color.update_post_swipe_action_read))
                .withLeaveBehindSwipeRight(iconRead);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
        touchHelper.attachToRecyclerView(mRvUpdatePosts);

        mAdapter = new FastItemAdapter<>();
        mAdapter.withOnClickListener((v, a, item, position) -> {
            // An unread post is marked read before the detail screen opens; read posts are not
            // sent to the presenter again.
            if (!item.getUpdatePost().isIsRead()) {
                mPresenter.markItemAsRead(item.getUpdatePost());
            }
            // The detail screen gets the clicked id, the full id array and the module id;
            // returning true consumes the click.
            startActivity(UpdatePostDetailActivity.getStartIntent(context,
                    item.getUpdatePost().getId(), mUpdatePostIds, getArguments().getLong(ARG_UPDATES_MODULE_ID)));
            return true;
        });
        mRvUpdatePosts.setAdapter(mAdapter);

        // The refresh icon's background is tinted with the palette's secondary color.
        ThemeManager.tintDrawable(mIvRefreshIcon.getBackground(), PaletteHolder.getPalette().getSecondaryColor());
    }
}
