/*
 * Shows one resource file at the top of the screen and, beneath it, the list of events that use
 * that file. The fragment is the view side of ResourceRelatedEventsPresenter: onStart asks the
 * presenter to load the file whose id came through newInstance, and the presenter answers with
 * showResourceFile and then showRelatedEvents. Taps on the file row, its action menu, its rating
 * or an event go back to the presenter, which calls the matching view method. A download progress
 * handler, listening between onStart and onStop, reloads the data when the shown file finishes
 * downloading.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.sync.resources.ResourceDownloadProgressHandler;
import com.lanvovia.anyevent.ui.attendees.ModuleEventViewModel;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.tipmedcom.cony.mobile.R;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ResourceRelatedEventsFragment extends BaseFragment
        implements FileViewModel.OnActionMenuClickListener,
        ResourceFeedbackDialogFragment.ResourceFeedbackCallback,
        ResourceRelatedEventsView, OnClickListener<ModuleEventViewModel> {

    /**
     * Bundle key under which newInstance stores the file id and getFileId reads it back.
     */
    private static final String ARG_RESOURCE_FILE_ID = "ARG_RESOURCE_FILE_ID";

    private ResourcesViewNavigator mNavigator;
    private FileViewHolder mViewHolder;
    private FileViewModel mFileViewModel;
    /**
     * Created with the fragment so it exists before initEventsRecycleView attaches it;
     * showRelatedEvents replaces its whole list each time.
     */
    private FastItemAdapter<ModuleEventViewModel> mEventsAdapter = new FastItemAdapter<>();

    @Inject ResourceRelatedEventsPresenter mPresenter;

    @BindView(R.id.parentPanel) View mResourcePanel;
    @BindView(R.id.rvEvents) RecyclerView mRvEvents;

    // handles resource download status changes for the shown file
    private ResourceDownloadProgressHandler mResourceDownloadStatusReceiver =
            new ResourceDownloadProgressHandler() {
                // Downloads of other files are ignored by comparing ids; a finished download of
                // this file triggers a full reload, so the file row's status is rebuilt from fresh
                // data.
                @Override protected void onDownloadSuccess(long fileId) {
                    long sourceFileId = getFileId();
                    if (sourceFileId == fileId) {
                        mPresenter.loadData(sourceFileId);
                    }
                }

                // Only errors for the file on screen reach the snackbar.
                @Override protected void onDownloadError(@NonNull String errorMessage, long fileId) {
                    if (getFileId() == fileId) {
                        showDataLoadingError(errorMessage);
                    }
                }
            };

    /**
     * The id is kept in the arguments bundle rather than a field, so it survives the system
     * recreating the fragment and getFileId can read it at any point of the lifecycle.
     */
    public static ResourceRelatedEventsFragment newInstance(long fileId) {
        Bundle args = new Bundle();
        args.putLong(ARG_RESOURCE_FILE_ID, fileId);
        ResourceRelatedEventsFragment fragment = new ResourceRelatedEventsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before attachView, because mPresenter is null until inject fills it.
        getFragmentComponent().inject(this);
        // The host activity has to implement ResourcesViewNavigator; any other host fails this
        // cast with a ClassCastException.
        mNavigator = (ResourcesViewNavigator) getActivity();
        mPresenter.attachView(this);
        initEventsRecycleView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening starts on every start and stops in onStop, so the two calls stay balanced
        // across visibility changes.
        mResourceDownloadStatusReceiver.startListening(requireContext());
        long fileId = getFileId();
        // Reloading on every start keeps the file status and event list current after returning
        // from another screen.
        mPresenter.loadData(fileId);
    }

    @Override
    public void onStop() {
        mResourceDownloadStatusReceiver.stopListening(requireContext());
        super.onStop();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Before the file has loaded there is no module to go up to, so the press falls
                // through to the default handling.
                if (mFileViewModel == null) {
                    break;
                }
                // Up leads to the resource list of the file's own module, built as a fresh
                // ResourcesActivity intent.
                Intent intent = ResourcesActivity.getStartIntent(requireContext(),
                        mFileViewModel.getFile().getModule());
                NavUtils.navigateUpTo(requireActivity(), intent);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onClick(View view, @NonNull IAdapter<ModuleEventViewModel> adapter,
            @NonNull ModuleEventViewModel item, int index) {
        // Returning true marks the click as consumed by the adapter.
        mPresenter.onEventClicked(item);
        return true;
    }

    /**
     * Called from the file row's action menu; the presenter turns it into showResourceActions.
     */
    @Override public void onClick(@NonNull FileViewModel model) {
        mPresenter.onFileOptionsSelected(model);
    }

    @Override public void showResourceFile(@NonNull FileViewModel resourceFile) {
        // The module id is recorded by the presenter while loading the file, before this method
        // first runs, so it is set when the screen view is logged.
        mAnalyticsLogger.logViewScreen(requireActivity().getTitle().toString(), mPresenter.getModuleId());

        mFileViewModel = resourceFile;
        mFileViewModel.withOnActionMenuClickListener(this);
        mFileViewModel.withOnRatingClickListener(mPresenter::onFileRatingSelected);
        // A new holder wraps the same panel on every call, and an empty payload list asks bindView
        // for a full bind, so a reload or a delete redraws the whole row.
        mViewHolder = new FileViewHolder(mResourcePanel);
        mFileViewModel.bindView(mViewHolder, Collections.emptyList());
        // Tapping the row asks the presenter to open the file.
        mViewHolder.itemView.setOnClickListener(view -> {
            mPresenter.onFileSelected(mFileViewModel);
        });
    }

    @Override public void showRelatedEvents(@NonNull List<ModuleEventViewModel> relatedEvents) {
        mEventsAdapter.setNewList(relatedEvents);
    }

    /**
     * Example: with error "timeout" the snackbar shows the loading error label, a colon and
     * "timeout"; a null error is formatted as the word null.
     */
    @Override public void showDataLoadingError(@Nullable String error) {
        String errorMessage = MessageFormat.format("{0}: {1}",
                getString(R.string.resources_list_data_loading_error), error);
        ActivityUtil.showSnackbar(getView(), errorMessage);
    }

    @Override public void navigateToEventDetails(@NonNull ModuleEventViewModel event) {
        startActivity(EventDetailsActivity.getStartIntent(requireContext(), event.getEventId()));
    }

    @Override public void showFeedbackDialog(long fileId) {
        // show rating dialog for this file
        ResourceFeedbackDialogFragment feedbackDialog = ResourceFeedbackDialogFragment.newInstance(fileId);
        // Setting this fragment as target lets the dialog find its caller through
        // getTargetFragment; this fragment implements the feedback callback with onSuccessRate.
        feedbackDialog.setTargetFragment(this, 32);
        feedbackDialog.show(requireFragmentManager(), "RESOURCE_FEEDBACK_DIALOG");
    }

    @Override public void showResourceActions(@NonNull FileViewModel fileViewModel) {
        // The actions menu is shown by the host activity, reached through the navigator cast in
        // onActivityCreated.
        mNavigator.navigateToActionsMenu(fileViewModel);
    }

    @Override public void onDestroyView() {
        // release listeners set on the view model
        if (mFileViewModel != null) {
            // Clearing both listeners keeps the view model from holding on to this fragment once
            // its view is gone.
            mFileViewModel.withOnActionMenuClickListener(null);
            mFileViewModel.withOnRatingClickListener(null);
        }
        mNavigator = null;
        mFileViewModel = null;

        // Detaching before super lets the presenter's isViewAttached checks drop any results that
        // arrive later.
        mPresenter.detachView();
        super.onDestroyView();
    }

    public void onDeleteSelected(@NonNull ResourceFile file) {
        mPresenter.deleteResourceFileContent(file);
    }

    /**
     * Rebinds the same holder with a non-empty payload list, unlike the empty list of the full
     * bind in showResourceFile, then confirms the submission in a snackbar.
     */
    @Override
    public void onSuccessRate(@NonNull ResourceFile file) {
        // notify about file rating update
        mFileViewModel.bindView(mViewHolder, Collections.singletonList("rating_changed"));
        ActivityUtil.showSnackbar(getView(), getString(R.string.resource_feedback_submit_text));
    }

    @Override protected int getLayoutResource() {
        return R.layout.fragment_resource_related_events;
    }

    private long getFileId() {
        // getLong yields 0 when the key is missing; the id is only present when the fragment came
        // from newInstance.
        return getArguments().getLong(ARG_RESOURCE_FILE_ID);
    }

    private void initEventsRecycleView() {
        // Items are not selectable, so a tap only reaches the onClick above and does not change
        // item state.
        mEventsAdapter.withSelectable(false)
                .withMultiSelect(false)
                .withOnClickListener(this)
                .withSelectWithItemUpdate(true);
        Context context = requireContext();
        // A vertical list with a divider between rows.
        mRvEvents.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mRvEvents.addItemDecoration(itemDecoration);
        mRvEvents.setAdapter(mEventsAdapter);
    }
}
