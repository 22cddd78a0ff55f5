/*
 * Shows the resources attached to one event as an expandable list and routes user actions to
 * EventResourcesPresenter. The presenter is attached in onActivityCreated and loads by the event
 * id stored in the arguments. showResources swaps in a new list and rewires listeners through the
 * whole folder tree. A download listener is active between onStart and onStop and reacts only to
 * resources present in the list.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.sync.resources.ResourceDownloadProgressHandler;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.resources.FileViewModel;
import com.lanvovia.anyevent.ui.resources.FolderViewModel;
import com.lanvovia.anyevent.ui.resources.ResourceActionsDialogFragment;
import com.lanvovia.anyevent.ui.resources.ResourceFeedbackDialogFragment;
import com.lanvovia.anyevent.ui.resources.ResourceViewModel;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ResourceModelUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.apache.commons.collections4.IterableUtils;

public class EventResourcesFragment extends BaseFragment implements
        FileViewModel.OnActionMenuClickListener,
        ResourceFeedbackDialogFragment.ResourceFeedbackCallback,
        EventResourcesView
{

    @BindView(R.id.rvResources) RecyclerView mRvResources;

    @Inject EventResourcesPresenter mPresenter;

    private FastItemAdapter<ResourceViewModel> mAdapter;
    /**
     * Download events for resources not in this list are ignored. A successful download reloads
     * the whole list to refresh its state, while a failure shows the retry snackbar.
     */
    private ResourceDownloadProgressHandler mResourceDownloadStatusReceiver = new ResourceDownloadProgressHandler() {
        @Override
        protected void onDownloadSuccess(long resourceId) {
            if (findResourceFile(resourceId, mAdapter.getAdapterItems()) != null) {
                loadData();
            }
        }

        @Override
        protected void onDownloadError(@NonNull String error, long resourceId) {
            if (findResourceFile(resourceId, mAdapter.getAdapterItems()) != null) {
                showError(error);
            }
        }

        // Depth-first search through folders. Folders with null sub-items are skipped, the first
        // file whose id matches wins, and null means no match anywhere.
        private FileViewModel findResourceFile(long resourceId, List<ResourceViewModel> resources) {
            for (ResourceViewModel model : resources) {

                if (model instanceof FolderViewModel) {
                    FolderViewModel folder = (FolderViewModel) model;
                    if (folder.getSubItems() != null) {
                        FileViewModel file = findResourceFile(resourceId, folder.getSubItems());
                        if (file != null) {
                            return file;
                        }
                    }
                } else if (model instanceof FileViewModel) {
                    FileViewModel file = (FileViewModel) model;
                    if (file.getFile().getId() == resourceId) {
                        return file;
                    }
                }
            }

            return null;
        }
    };


    /**
     * The event id is stored as a Serializable under ARG_EVENT_ID. loadData reads it back under
     * the same key.
     */
    public static EventResourcesFragment newInstance(@NonNull UUID eventId) {

        Bundle args = new Bundle();
        args.putSerializable("ARG_EVENT_ID", eventId);

        EventResourcesFragment fragment = new EventResourcesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection must come before the presenter is used. attachView comes before loadData so the
     * first results can reach this view.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getFragmentComponent().inject(this);
        initUi();

        mPresenter.attachView(this);
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening runs only while the fragment is started. Downloads that finish while it is
        // stopped are not received, and onStart does not reload by itself.
        mResourceDownloadStatusReceiver.startListening(requireContext());
    }

    @Override
    public void onStop() {
        mResourceDownloadStatusReceiver.stopListening(requireContext());
        super.onStop();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_event_resources;
    }

    @Override
    public void onClick(@NonNull FileViewModel fileViewModel) {
        mPresenter.onFileOptionsSelected(fileViewModel);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view is torn down, so late results find no view
        // attached.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showResources(@NonNull List<ResourceViewModel> resources) {
        // Listeners are cleared from the old models before the list is replaced, so old items no
        // longer call into this fragment or the presenter. Folders are expanded only after the new
        // list is set.
        unbindListeners(mAdapter.getAdapterItems());
        bindListeners(resources);
        mAdapter.setNewList(resources);
        ResourceModelUtil.expandFolders(resources, mAdapter);
    }

    @Override
    public void showResourceActions(@NonNull FileViewModel resourceViewModel) {
        ResourceActionsDialogFragment.newInstance(resourceViewModel.getFile(),
                resourceViewModel.hasRelatedEvents()).show(requireFragmentManager(),
                ResourceActionsDialogFragment.class.getName());
    }

    @Override
    public void showOpenResourceError(@NonNull String error) {
        ActivityUtil.showSnackbar(getView(), error);
    }

    @Override
    public void showError(@NonNull String error) {
        View rootView = getView();
        if (rootView != null) {
            // With no root view, nothing is shown. Otherwise the snackbar's retry action reloads
            // the whole list.
            Snackbar snackbar = ActivityUtil.createRetrySupportSnackbar(rootView, error, view -> loadData());
            snackbar.show();
        }
    }

    @Override
    public void updateResource(@NonNull FileViewModel fileViewModel) {
        ViewUtil.findAndUpdateFileViewModel(fileViewModel,
                mAdapter.getAdapterItems(), mAdapter);
    }

    @Override
    public void showFeedbackDialog(long resourceId) {
        // The dialog's target is set to this fragment with request code 32. This fragment
        // implements ResourceFeedbackCallback, which provides onSuccessRate.
        ResourceFeedbackDialogFragment rateDialogFragment = ResourceFeedbackDialogFragment.newInstance(resourceId);
        rateDialogFragment.setTargetFragment(EventResourcesFragment.this, 32);
        rateDialogFragment.show(requireFragmentManager(), "RESOURCE_FEEDBACK_DIALOG");
    }

    /**
     * mPresenter is null until injection has run. In that case the delete request is dropped.
     */
    public void onDeleteSelected(@NonNull ResourceFile resourceFile) {
        if (mPresenter != null) {
            mPresenter.deleteResourceFileContent(resourceFile);
        }
    }

    @Override
    public void onSuccessRate(@NonNull ResourceFile resourceFile) {
        // A result of -1 means no adapter item wraps this file, so no item refresh happens. The
        // confirmation snackbar is shown either way.
        int position = IterableUtils.indexOf(mAdapter.getAdapterItems(), model -> {
            if (model instanceof FileViewModel) {
                return ((FileViewModel) model).getFile().equals(resourceFile);
            }
            return false;
        });

        if (position >= 0) {
            // The rating_changed payload is passed to notifyItemChanged along with the position.
            mAdapter.notifyItemChanged(position, "rating_changed");
        }
        ActivityUtil.showSnackbar(getView(), getString(R.string.resource_feedback_submit_text));
    }

    private void loadData() {
        // Expects the arguments set by newInstance. A null id leaves the list unloaded.
        UUID eventId = (UUID) getArguments().getSerializable("ARG_EVENT_ID");
        if (eventId != null) {
            mPresenter.loadData(eventId);
        }
    }

    private void initUi() {
        mAdapter = new FastItemAdapter<>();
        // Selection is turned off. Only file clicks are handled and consumed with true. Other
        // items return false, leaving the click unhandled here.
        mAdapter.withSelectable(false)
                .withMultiSelect(false)
                .withSelectWithItemUpdate(true)
                .withOnClickListener((v, adapter, item, position) -> {
                    if (item instanceof FileViewModel) {
                        mPresenter.onFileSelected((FileViewModel) item);
                        return true;
                    }

                    return false;
                })
                .addExtension(new ExpandableExtension<>());

        Context context = requireContext();
        mRvResources.setLayoutManager(new LinearLayoutManager(context));
        mRvResources.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRvResources.setAdapter(mAdapter);
    }

    /**
     * Recurses into folders, skipping any whose sub-items are null. Each file gets this fragment
     * as its action-menu listener and the presenter's onFileRatingSelected for rating clicks.
     */
    private void bindListeners(List<ResourceViewModel> models) {
        for (ResourceViewModel model : models) {
            if (model instanceof FileViewModel) {
                FileViewModel fileViewModel = (FileViewModel) model;
                fileViewModel.withOnActionMenuClickListener(this);
                fileViewModel.withOnRatingClickListener(mPresenter::onFileRatingSelected);
            } else if (model instanceof FolderViewModel) {
                FolderViewModel folderViewModel = (FolderViewModel) model;
                if (folderViewModel.getSubItems() != null) {
                    bindListeners(folderViewModel.getSubItems());
                }
            }
        }
    }

    /**
     * Mirrors bindListeners over the same tree, setting both listeners to null.
     */
    private void unbindListeners(List<ResourceViewModel> models) {
        for (ResourceViewModel model : models) {
            if (model instanceof FileViewModel) {
                FileViewModel fileViewModel = (FileViewModel) model;
                fileViewModel.withOnActionMenuClickListener(null);
                fileViewModel.withOnRatingClickListener(null);
            } else if (model instanceof FolderViewModel) {
                FolderViewModel folderViewModel = (FolderViewModel) model;
                if (folderViewModel.getSubItems() != null) {
                    unbindListeners(folderViewModel.getSubItems());
                }
            }
        }
    }

}
