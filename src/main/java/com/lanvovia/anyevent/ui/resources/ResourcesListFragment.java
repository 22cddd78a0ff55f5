/*
 * Shows a module's resource folders and files as an expandable list. It turns user actions into
 * calls on ResourcesListPresenter, and the presenter drives the list back through the
 * ResourcesView callbacks. The module arrives as a parcelable argument from newInstance.
 * onActivityCreated injects the presenter, sets up the RecyclerView and attaches the view; each
 * onStart reloads the module and listens for download results until onStop. Search text, the
 * filter menu item, row clicks, action-menu choices and rating clicks all go to the presenter, and
 * the file it marks as selected is saved and restored across instance state.
 */
package com.lanvovia.anyevent.ui.resources;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.sync.resources.ResourceDownloadProgressHandler;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.lanvovia.anyevent.util.ViewUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.tipmedcom.cony.mobile.R;

import java.text.MessageFormat;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.IterableUtils;

/**
 * Fragment to display a list of resources
 */
public class ResourcesListFragment extends BaseFragment implements FileViewModel.OnActionMenuClickListener,
        ResourceFeedbackDialogFragment.ResourceFeedbackCallback, ResourcesView {
    /**
     * Bundle key for the Module passed to newInstance and read back in onStart.
     */
    private static final String ARG_MODULE = "ARG_MODULE";
    /**
     * Bundle key under which the presenter's selected file survives a recreation of the fragment.
     */
    private static final String KEY_SELECTED_FILE = "KEY_SELECTED_FILE";
    /**
     * Request code given to the feedback dialog with setTargetFragment, so that the dialog can
     * reach this fragment's ResourceFeedbackCallback.
     */
    private static final int ACTION_FILE_FEEDBACK = 32;

    @Inject
    ResourcesListPresenter mResourcesListPresenter;

    @BindView(R.id.tvFilteringEnabled)
    View mFilteringEnabledView;
    @BindView(R.id.rvResources)
    RecyclerView mRvResources;
    @BindView(android.R.id.empty)
    View mViewNoResources;

    /**
     * Holds the current tree of folder and file view models; showResources replaces it wholesale.
     */
    private FastItemAdapter<ResourceViewModel> mAdapter = new FastItemAdapter<>();
    /**
     * Added to mAdapter in initResourcesRecycleView so that folders can be expanded to show their
     * sub items.
     */
    private ExpandableExtension<ResourceViewModel> mExpandableExtension = new ExpandableExtension<>();
    /**
     * The hosting activity, cast in onActivityCreated and cleared in onDestroyView.
     */
    private ResourcesViewNavigator mNavigator;
    /**
     * Registered in onStart and unregistered in onStop, so download results only reach the
     * presenter while the fragment is started.
     */
    private ResourceDownloadProgressHandler mResourceDownloadStatusReceiver = new ResourceDownloadProgressHandler() {
        @Override
        protected void onDownloadSuccess(long resourceId) {
            // The presenter reloads this file and pushes an updated row through
            // showUpdatedResourceFile.
            mResourcesListPresenter.onResourceContentDownloadSuccess(resourceId);
        }

        @Override
        protected void onDownloadError(@NonNull String cause, long resourceId) {
            // Only the cause is forwarded and the resource id is dropped, so the error is reported
            // without pointing at a row.
            mResourcesListPresenter.onResourceContentDownloadFailed(cause);
        }
    };

    /**
     * Create new fragment for the given module
     *
     * @param module that contains resources
     * @return fragment that contains the list information
     */
    public static ResourcesListFragment newInstance(@NonNull Module module) {
        ResourcesListFragment fragment = new ResourcesListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MODULE, module);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_resource_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to happen before the presenter is used a few lines below.
        getFragmentComponent().inject(this);

        setHasOptionsMenu(true);
        // The host activity must implement ResourcesViewNavigator; otherwise this cast throws
        // ClassCastException.
        mNavigator = (ResourcesViewNavigator) getActivity();

        // The adapter is set on the RecyclerView before the presenter is attached and can start
        // delivering data.
        initResourcesRecycleView();
        mResourcesListPresenter.attachView(this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Stays null when there is no saved state, which clears any selection the presenter held.
        ResourceFile selectedFile = null;
        if (savedInstanceState != null) {
            selectedFile = savedInstanceState.getParcelable(KEY_SELECTED_FILE);
        }
        mResourcesListPresenter.setSelectedFile(selectedFile);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on the arguments set by newInstance; a fragment created without them has no
        // module to read here.
        Module module = getArguments().getParcelable(ARG_MODULE);
        // Reloading on every start re-reads both the resource tree and the module's filter
        // preferences.
        mResourcesListPresenter.loadData(module.getId());
        // requireContext throws if the fragment is not attached.
        mResourceDownloadStatusReceiver.startListening(requireContext());
    }

    @Override
    public void onStop() {
        mResourceDownloadStatusReceiver.stopListening(requireContext());
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.fragment_resources_list, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        ThemeManager.applyFont(searchView, PaletteHolder.getPalette().getFont());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // searching already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke cancels any pending load in the presenter and reloads the tree
                // with the new text.
                mResourcesListPresenter.onSubmitSearch(query);
                return true;
            }
        });

        // The filter item is hidden while the search field is expanded, and shown again when the
        // field collapses or is closed.
        final MenuItem miFilter = menu.findItem(R.id.actionFilter);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                miFilter.setVisible(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                miFilter.setVisible(true);
                return true;
            }
        });

        searchView.setOnCloseListener(() -> {
            miFilter.setVisible(true);
            // Returning false lets the SearchView still run its own close behaviour.
            return false;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.actionFilter) {
            mResourcesListPresenter.onFilterOptionSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewStateRestored; the value is null when nothing has been selected.
        outState.putParcelable(KEY_SELECTED_FILE, mResourcesListPresenter.getSelectedFile());
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views go away, so its callbacks stop reaching them.
        mResourcesListPresenter.detachView();
        mNavigator = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(@NonNull FileViewModel fileViewModel) {
        // Called by a file row's action menu through the listener set in bindListeners.
        mResourcesListPresenter.onFileOptionsSelected(fileViewModel);
    }

    @Override
    public void showFilteringEnabledNotice() {
        mFilteringEnabledView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilteringEnabledNotice() {
        mFilteringEnabledView.setVisibility(View.GONE);
    }

    @Override
    public void showResources(@NonNull List<ResourceViewModel> resourceViewModelTree) {
        mViewNoResources.setVisibility(View.INVISIBLE);
        mRvResources.setVisibility(View.VISIBLE);

        // Listeners are removed from the old tree before the new one is bound, so rows that leave
        // the adapter no longer call into this fragment or the presenter.
        unbindListeners(mAdapter.getAdapterItems());
        bindListeners(resourceViewModelTree);
        mAdapter.setNewList(resourceViewModelTree);
        // After each new list, including one produced by a search keystroke, expanded folders are
        // collapsed.
        mExpandableExtension.collapse(true);
    }

    @Override
    public void showNoResourcesAvailableNotice() {
        mRvResources.setVisibility(View.INVISIBLE);
        mViewNoResources.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResourcesFilterOptions() {
        mNavigator.navigateToFilterView();
    }

    @Override
    public void showDataLoadingError(@Nullable String cause) {
        // The cause is nullable, and MessageFormat prints a null argument as the text "null" after
        // the label and colon.
        ActivityUtil.showSnackbar(getView(), MessageFormat.format(
                "{0}: {1}",
                getString(R.string.resources_list_data_loading_error), cause)
        );
    }

    @Override
    public void showOpenResourceError(@NonNull String cause) {
        ActivityUtil.showSnackbar(getView(), cause);
    }

    @Override
    public void showContentDownloadError(@NonNull String error) {
        ActivityUtil.showSnackbar(getView(), error);
    }

    @Override
    public void showUpdatedResourceFile(@NonNull FileViewModel fileModel) {
        // Finds this file's row among the adapter's items and refreshes it in place, without
        // rebuilding the tree.
        ViewUtil.findAndUpdateFileViewModel(fileModel, mAdapter.getAdapterItems(), mAdapter);
    }

    @Override
    public void showFeedbackDialog(long resourceFileId) {
        final ResourceFeedbackDialogFragment dialogFragment = ResourceFeedbackDialogFragment.newInstance(resourceFileId);
        // Makes this fragment the dialog's target, which is how onSuccessRate is reached after
        // feedback is sent.
        dialogFragment.setTargetFragment(this, ACTION_FILE_FEEDBACK);
        dialogFragment.show(requireFragmentManager(), "RESOURCE_FEEDBACK_DIALOG");
    }

    @Override
    public void showResourceActions(@NonNull FileViewModel fileViewModel) {
        mNavigator.navigateToActionsMenu(fileViewModel);
    }

    /**
     * Forwarded to the presenter, which removes the file's content and then refreshes its row.
     */
    public void onDeleteSelected(@NonNull ResourceFile file) {
        mResourcesListPresenter.deleteResourceFileContent(file);
    }

    public void onEmailSelected(@NonNull ResourceFile file) {
        mResourcesListPresenter.emailResourceFileContent(file);
    }

    /**
     * Downloading goes through the same path as tapping a file: the presenter opens it.
     */
    public void onDownloadSelected(@NonNull ResourceFile file) {
        mResourcesListPresenter.onFileSelected(file);
    }

    @Override
    public void onSuccessRate(@NonNull ResourceFile file) {
        // update rating button state
        int position = IterableUtils.indexOf(mAdapter.getAdapterItems(), o -> {
            // Only file rows can match, compared by id with equals; when no row matches, indexOf
            // returns -1.
            if (o instanceof FileViewModel) {
                FileViewModel model = (FileViewModel) o;
                return model.getFile().getId().equals(file.getId());
            }
            return false;
        });
        if (position >= 0) {
            // The payload goes to the item's bind, so a rating change can be told apart from a
            // full rebind.
            mAdapter.notifyItemChanged(position, "rating_changed");
        }

        // The confirmation is shown even when no matching row was found.
        ActivityUtil.showSnackbar(getView(), getString(R.string.resource_feedback_submit_text));
    }

    private void initResourcesRecycleView() {
        // Selection is turned off, so taps are handled only by the click listener below.
        mAdapter
                .withSelectable(false)
                .withMultiSelect(false)
                .withSelectWithItemUpdate(true)

                .withOnClickListener((v, adapter, item, position) -> {
                    // Only file rows are consumed and opened; returning false for any other item
                    // leaves the click unconsumed here.
                    if (item instanceof FileViewModel) {
                        mResourcesListPresenter.onFileSelected(((FileViewModel) item).getFile());
                        return true;
                    }
                    return false;
                })
                .addExtension(mExpandableExtension);

        mAdapter.setHasStableIds(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvResources.setLayoutManager(layoutManager);

        // Dividers follow the layout manager's vertical orientation.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRvResources.getContext(), layoutManager.getOrientation());
        mRvResources.addItemDecoration(dividerItemDecoration);

        mRvResources.setAdapter(mAdapter);
    }

    /**
     * Walks the tree recursively. Each file gets this fragment as its action-menu listener and the
     * presenter's onFileRatingSelected for rating taps; each folder recurses into its sub items
     * when it has any.
     */
    private void bindListeners(@NonNull List<ResourceViewModel> resourceViewModelTree) {
        for (ResourceViewModel model : resourceViewModelTree) {
            if (model instanceof FileViewModel) {
                FileViewModel fileModel = (FileViewModel) model;
                fileModel.withOnActionMenuClickListener(this);
                fileModel.withOnRatingClickListener(mResourcesListPresenter::onFileRatingSelected);
            } else if (model instanceof FolderViewModel) {
                FolderViewModel folderViewModel = (FolderViewModel) model;
                if (folderViewModel.getSubItems() != null) {
                    bindListeners(folderViewModel.getSubItems());
                }
            }
        }
    }

    /**
     * Mirror of bindListeners: it sets both listeners on every file in the tree to null, so
     * replaced view models keep no references to this fragment or the presenter.
     */
    private void unbindListeners(@NonNull List<ResourceViewModel> resourceViewModelTree) {
        for (ResourceViewModel model : resourceViewModelTree) {
            if (model instanceof FileViewModel) {
                FileViewModel fileModel = (FileViewModel) model;
                fileModel.withOnActionMenuClickListener(null);
                fileModel.withOnRatingClickListener(null);
            } else if (model instanceof FolderViewModel) {
                FolderViewModel folderViewModel = (FolderViewModel) model;
                if (folderViewModel.getSubItems() != null) {
                    unbindListeners(folderViewModel.getSubItems());
                }
            }
        }
    }
}
