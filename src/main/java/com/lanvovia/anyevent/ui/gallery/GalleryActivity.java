/*
 * Shows the images of one discussion thread in a three-column grid, with a contextual action mode
 * for picking several images and sharing them. The thread id travels in the start intent. onCreate
 * injects the presenter, attaches this view and asks it to load the thread, and the presenter
 * answers through showLoadingProgress, showImages, showEmpty or showError. mSavedInstanceState
 * carries the adapter's selection across recreation and is applied only when showImages receives
 * the new list. The action-mode callbacks tell the presenter whether selection is active, so that
 * a tap then selects an image instead of opening the fullscreen gallery.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActionModeHelper;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class GalleryActivity extends BaseConferenceActivity implements GalleryView {

    /**
     * Key for the thread UUID extra; getStartIntent writes it and loadThreadImages reads it back
     * as a Serializable.
     */
    private static final String EXTRA_DISCUSSION_THREAD_ID = "com.lanvovia.anyevent.ui.gallery.EXTRA_DISCUSSION_THREAD_ID";

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.rvImages)
    RecyclerView mRvImages;
    @BindView(R.id.pbLoading)
    View mPbLoading;
    @BindView(android.R.id.empty)
    TextView mEmptyView;
    @Inject
    GalleryPresenter mPresenter;

    private FastItemAdapter<GalleryImageViewModel> mImagesAdapter;
    private ActionModeHelper<GalleryImageViewModel> mActionModeHelper;
    private ProgressDialog mProgressDlg;
    private Bundle mSavedInstanceState;

    /**
     * Builds the only intent this screen reads; the UUID is stored as a Serializable so
     * loadThreadImages can cast it back.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull UUID threadId) {
        return new Intent(context, GalleryActivity.class)
                .putExtra(EXTRA_DISCUSSION_THREAD_ID, threadId);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView and loadThreadImages, because both use mPresenter.
        getActivityComponent().inject(this);

        enableUpButton();

        // The adapter and action-mode helper are created before loading starts, because showImages
        // uses both.
        initImagesRecyclerView();
        mPresenter.attachView(this);
        loadThreadImages();
        // Kept so showImages can reapply the adapter's selection once the list arrives; it is null
        // on a first launch.
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    protected void onDestroy() {
        // The blocking dialog is dismissed here so it does not outlive the activity window, and
        // the presenter is detached before the superclass teardown.
        mActionModeHelper.reset();
        hideBlockingLoadingProgress();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the adapter's state into outState and keeps the returned bundle, so a later
        // showImages in this same instance reapplies the current selection.
        mSavedInstanceState = mImagesAdapter.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.actionSelectImages:
                // Starts the same selection mode that a long press on an image can start.
                mActionModeHelper.startActionMode(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showError(@NonNull String message) {
        // The snackbar's retry action reruns the whole load, using the thread id from the intent.
        ActivityUtil.createRetrySupportSnackbar(mCoordinatorLayout, message, v -> loadThreadImages()).show();
    }

    @Override
    public void showLoadingProgress() {
        // Hides both content views so only the spinner shows; showImages or showEmpty later makes
        // one of them visible again.
        mRvImages.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showImages(@NonNull List<GalleryImageViewModel> imageModels) {
        // The screen view is logged only once data arrives, because the presenter sets the module
        // id while loading the thread.
        mAnalyticsLogger.logViewScreen(getTitle().toString(), mPresenter.getModuleId());
        // The saved state is applied after the list is set, so the restored selection refers to
        // the new items.
        mImagesAdapter.setNewList(imageModels).withSavedInstanceState(mSavedInstanceState);
        // Runs after the selection is reapplied, so the helper sees the restored selection.
        mActionModeHelper.restoreActionMode();
        mRvImages.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mAnalyticsLogger.logViewScreen(getTitle().toString(), mPresenter.getModuleId());
        mRvImages.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToImageGallery(@NonNull View view,
                                       @NonNull Collection<GalleryImage> images,
                                       int position) {
        // The tapped image view is the shared element under the transition_image name, which is
        // the same name the presenter gives each GalleryImage.
        Intent intent = FullscreenImageGalleryActivity.getStartIntent(this, images, position);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                GalleryActivity.this, view, getString(R.string.transition_image)).toBundle());
    }

    @Override
    public void navigateToImageApp(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showBlockingLoadingProgress(@NonNull String message) {
        // Guarded so repeated calls never stack a second dialog; the dialog is indeterminate and
        // cannot be cancelled.
        if (mProgressDlg == null) {
            mProgressDlg = ProgressDialog.show(this, null, message, true, false);
        }
    }

    @Override
    public void hideBlockingLoadingProgress() {
        // Clearing the field lets a later call create a fresh dialog and makes repeated hides
        // harmless, as in onDestroy.
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    private void loadThreadImages() {
        Intent intent = getIntent();
        UUID threadId = (UUID) intent.getSerializableExtra(EXTRA_DISCUSSION_THREAD_ID);
        mPresenter.loadThreadImages(threadId);
    }

    private void initImagesRecyclerView() {
        // Three columns, with margin_2x spacing in both directions.
        mRvImages.setLayoutManager(new GridLayoutManager(this, 3));
        int dividerSize = getResources().getDimensionPixelSize(R.dimen.margin_2x);
        mRvImages.addItemDecoration(new SpacingItemDecoration(dividerSize, dividerSize));

        mImagesAdapter = new FastItemAdapter<>();
        // Multi-select is on and a long click selects; the pre-listeners below send every click
        // through the action-mode helper first.
        mImagesAdapter.withSelectable(true).withMultiSelect(true).withSelectOnLongClick(true)
                .withEventHook(new ClickEventHook<GalleryImageViewModel>() {
                    @Override
                    public void onClick(View v, int position, FastAdapter<GalleryImageViewModel> fastAdapter, GalleryImageViewModel item) {
                        mActionModeHelper.onClick(item);
                        fastAdapter.getExtension(SelectExtension.class).toggleSelection(position);
                    }

                    @Override
                    public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                        // Only image view holders have a check box; returning null leaves any
                        // other holder without the hook.
                        if (viewHolder instanceof GalleryImageViewModel.ViewHolder) {
                            return ((GalleryImageViewModel.ViewHolder) viewHolder).mCbCheck;
                        }
                        return null;
                    }
                }).withOnPreClickListener((v, adapter, item, position) -> {
                    // Returning false lets the click go on to the item's own listener set by the
                    // presenter, which opens the fullscreen gallery unless action mode is active.
                    mActionModeHelper.onClick(item);
                    return false;
                }).withOnPreLongClickListener((v, adapter, item, position) -> {
                    // The helper may start action mode for this position, and the returned value
                    // tells the adapter whether the long click is consumed.
                    ActionMode actionMode = mActionModeHelper.onLongClick(GalleryActivity.this, position);
                    return actionMode != null && !mActionModeHelper.isActive();
                });

        // Created after the adapter because it wraps it; the hooks above only reach it when a
        // click happens, and by then it exists. The action bar title shows the selected count
        // through events_add_count.
        mActionModeHelper = new ActionModeHelper<>(mImagesAdapter, R.menu.activity_gallery_cab, new ActionBarCallBack())
                .withTitleProvider(count -> getString(R.string.events_add_count, count));
        // Each selection change redraws just that item, so its checked state updates.
        mImagesAdapter.withSelectionListener((item, selected) -> {
            int position = mImagesAdapter.getAdapterPosition(item);
            mImagesAdapter.notifyItemChanged(position);
        });
        mRvImages.setAdapter(mImagesAdapter);
    }

    /**
     * Callback for the contextual action bar. Entering it shows a check box on every image and
     * leaving it hides them. In both cases the presenter's flag is updated, so item taps switch
     * between selecting and opening.
     */
    class ActionBarCallBack implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mPresenter.setActionModeActive(true);
            for (GalleryImageViewModel image : mImagesAdapter.getAdapterItems()) {
                image.withShowCheckBox(true);
                mImagesAdapter.notifyItemChanged(mImagesAdapter.getAdapterPosition(image));
            }

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu is never changed after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Only the share item is handled; the presenter resolves the selected images to files
            // off the main thread and shows a blocking dialog meanwhile.
            if (item.getItemId() == R.id.actionShare) {
                Collection<GalleryImageViewModel> images = mImagesAdapter
                        .getExtension(SelectExtension.class).getSelectedItems();
                mPresenter.shareSelectedImages(images);
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The flag is cleared first, so image taps navigate again while the check boxes are
            // being hidden.
            mPresenter.setActionModeActive(false);
            for (GalleryImageViewModel image : mImagesAdapter.getAdapterItems()) {
                image.withShowCheckBox(false);
                mImagesAdapter.notifyItemChanged(mImagesAdapter.getAdapterPosition(image));
            }
        }
    }
}
