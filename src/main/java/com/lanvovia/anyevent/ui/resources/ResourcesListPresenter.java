/*
 * Turns a module's resource folders into a filtered, sorted tree of folder and file view models,
 * hands the tree to ResourcesView, and carries out the file actions the view forwards. loadData
 * fetches the tree from DataManager and reads the module's type and offline filter from
 * ModulePreferences. It then builds the view models on the main thread, applying the current
 * search text. onSubmitSearch cancels a pending load and reruns it with new text. Other calls
 * open, email, delete or refresh single files and report results through the view, while the
 * selected file is kept here for the view to save and restore.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.local.ModulePreferences;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceFolder;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.ResourceModelUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Implementation of the presentation layer for the resources list.
 */
@SuppressWarnings("FieldCanBeLocal")
class ResourcesListPresenter extends BaseRxPresenter<ResourcesView> {
    /**
     * Preference keys read in getResourcesFilter; offline defaults to false, and each file type
     * defaults to shown.
     */
    private static final String PREF_OFFLINE_MODE = "resources.show.offline";
    private static final String PREF_SHOW_AUDIO = "resources.show.audio";
    private static final String PREF_SHOW_IMAGE = "resources.show.image";
    private static final String PREF_SHOW_PDF = "resources.show.pdf";
    private static final String PREF_SHOW_VIDEO = "resources.show.video";
    private static final String PREF_SHOW_WEB_LINK = "resources.show.weblink";

    private final DataManager mDataManager;
    /**
     * Kept apart from the other disposables so that onSubmitSearch can cancel just the running
     * tree load.
     */
    private Disposable mGetResourcesTreeDisposable;
    /**
     * Set by loadData and reused by onSubmitSearch, so a search before any loadData call loads
     * module id 0.
     */
    private long mModuleId;
    /**
     * Search text applied to each tree build; it persists across loads until changed, and null or
     * empty means no keyword filtering.
     */
    private String mSearchFilter;

    /**
     * Set when the user opens a file, rates it or opens its actions; the view saves and restores
     * it.
     */
    private ResourceFile mSelectedFile;

    ResourcesListPresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    @Nullable
    ResourceFile getSelectedFile() {
        return mSelectedFile;
    }

    void setSelectedFile(@Nullable ResourceFile selectedFile) {
        mSelectedFile = selectedFile;
    }

    void onSubmitSearch(@Nullable String text) {
        // Disposing the running load keeps a result for older text from arriving after the one for
        // the new text.
        if (mGetResourcesTreeDisposable != null && !mGetResourcesTreeDisposable.isDisposed()) {
            mGetResourcesTreeDisposable.dispose();
        }
        mSearchFilter = text;
        loadData(mModuleId);
    }

    void deleteResourceFileContent(@NonNull ResourceFile fileModel) {
        addDisposableToDispose(mDataManager.removeResourceFileContent(fileModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        file -> {
                            if (isViewAttached()) {
                                // A fresh builder is enough here because only one model is built.
                                FileViewModel model = buildViewModel(mContext, new StringBuilder(), file);
                                getMvpView().showUpdatedResourceFile(model);
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                // Delete failures are reported through the data-loading error
                                // message.
                                getMvpView().showDataLoadingError(throwable.getLocalizedMessage());
                            }
                        }
                ));
    }

    void emailResourceFileContent(@NonNull ResourceFile file) {
        // A null or empty result means the e-mail share started without error.
        String errorMessage = ResourceModelUtil.shareViaEmail(mContext, file);
        if (!TextUtils.isEmpty(errorMessage) && isViewAttached()) {
            getMvpView().showDataLoadingError(errorMessage);
        }
    }

    void onResourceContentDownloadSuccess(long fileId) {
        addDisposableToDispose(mDataManager.getResourceFile(fileId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        file -> {
                            if (isViewAttached()) {
                                // Rebuilt from the stored record, so the status and description
                                // reflect the newly downloaded content.
                                FileViewModel model = buildViewModel(mContext, new StringBuilder(), file);
                                getMvpView().showUpdatedResourceFile(model);
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                getMvpView().showDataLoadingError(throwable.getLocalizedMessage());
                            }
                        }
                ));
    }

    void onResourceContentDownloadFailed(@NonNull String cause) {
        if (isViewAttached()) {
            // The detailed cause is only logged; the user sees a generic download-failed string.
            Timber.e("Content download failed: %s", cause);
            getMvpView().showContentDownloadError(mContext.getString(R.string.resource_file_download_failed));
        }
    }

    /**
     * Called when the view asks to read data. After it gets data from the data manager, it
     * sends the data to the view through appropriate callbacks.
     */
    void loadData(long moduleId) {
        mModuleId = moduleId;
        // Nothing is fetched while no view is attached, but the module id is still remembered for
        // a later search.
        if (isViewAttached()) {
            mGetResourcesTreeDisposable = mDataManager.getResourcesTree(mModuleId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resources -> processResources(resources, getResourcesFilter(moduleId)),
                            throwable -> {
                                Timber.e(throwable, "ResourcesListPresenter#loadData");
                                getMvpView().showDataLoadingError(throwable.getMessage());
                            });
            // Also registered with the base presenter, so it is disposed together with the others.
            addDisposableToDispose(mGetResourcesTreeDisposable);
        }
    }

    void onFilterOptionSelected() {
        getMvpView().showResourcesFilterOptions();
    }

    void onFileOptionsSelected(@NonNull FileViewModel viewModel) {
        // Recorded before navigating, so the selection can be saved if the fragment is recreated
        // while the actions are shown.
        this.mSelectedFile = viewModel.getFile();
        getMvpView().showResourceActions(viewModel);
    }

    void onFileRatingSelected(@NonNull FileViewModel viewModel) {
        // The selection is recorded even when no view is attached.
        this.mSelectedFile = viewModel.getFile();
        if (isViewAttached()) {
            getMvpView().showFeedbackDialog(viewModel.getFile().getId());
        }
    }

    void onFileSelected(@NonNull ResourceFile file) {
        mSelectedFile = file;

        // openFile is subscribed on the computation scheduler and its result is delivered on the
        // main thread; an empty error message means the file was opened.
        addDisposableToDispose(ResourceModelUtil.openFile(mContext, file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                        errorMessage -> {
                            if (isViewAttached() && !TextUtils.isEmpty(errorMessage)) {
                                getMvpView().showOpenResourceError(errorMessage);
                            }
                        },
                        Timber::e
                ));
    }

    /**
     * Builds one folder's view model recursively and returns null when the folder should be
     * hidden. Files are kept or dropped by isFilteredOut, and subfolders are built with the same
     * builder, filter and keywords. For example, with the keyword "lab", a folder named "Lab
     * Notes" matches, so the keywords are cleared. Every file under it, including those in its
     * subfolders, is then tested only for type and offline state.
     */
    @Nullable
    private static FolderViewModel buildViewModelTree(@NonNull Context context,
                                                      @NonNull StringBuilder stringBuilder,
                                                      @NonNull ResourceFolder folder,
                                                      @NonNull ResourcesFilter filter,
                                                      @Nullable String filterKeywords) {

        // if the folder name matches the keywords, its content is not filtered by keywords
        final boolean folderNameMatches = !TextUtils.isEmpty(filterKeywords)
                && StringUtils.containsIgnoreCase(folder.getName(), filterKeywords);
        if (folderNameMatches) {
            filterKeywords = null;
        }

        // Files and subfolder models share this list and end up mixed in one sorted order.
        final List<ResourceViewModel> subitems = new ArrayList<>();

        List<ResourceFile> files = folder.getFiles();
        for (int i = 0; i < files.size(); i++) {
            ResourceFile model = files.get(i);

            if (isFilteredOut(model, filter, filterKeywords)) {
                continue;
            }

            FileViewModel modelInner = buildViewModel(context, stringBuilder, model);
            subitems.add(modelInner);
        }

        List<ResourceFolder> subfolders = folder.getSubfolders();
        if (subfolders != null && !subfolders.isEmpty()) {
            for (int i = 0; i < subfolders.size(); i++) {
                ResourceFolder subfolder = subfolders.get(i);
                FolderViewModel subitem = buildViewModelTree(context, stringBuilder, subfolder, filter, filterKeywords);
                if (subitem != null) {
                    subitems.add(subitem);
                }
            }
        }

        // The order comes from the natural ordering of ResourceViewModel.
        Collections.sort(subitems);

        // build resources tree structure under condition that there are some subitems or
        // no filtering is active at all or
        // the folder name matches the keywords
        if ((!filter.isAllFileTypesFiltered() || filter.mOffline || !TextUtils.isEmpty(filterKeywords))
                && subitems.isEmpty()
                && !folderNameMatches) {
            // An empty folder is dropped only when a filter is active: a type is hidden, offline
            // mode is on, or keywords are set. With no filtering at all, empty folders stay in the
            // tree, and a folder whose own name matched is kept even when empty.
            return null;
        }

        FolderViewModel model = new FolderViewModel(folder);
        // The sub item list may be empty here.
        model.withSubItems(subitems);

        return model;
    }

    /**
     * The rules are OR-ed, so a file is hidden if any one applies: its type is switched off, its
     * name lacks the keywords (ignoring case), or offline mode is on and it has no local file.
     * Types not listed in the switch are never hidden by type. For example, a PDF named
     * "Guide.pdf" with the keyword "guide" and PDFs shown passes, but in offline mode it is hidden
     * if getLocalFile() is empty.
     */
    private static boolean isFilteredOut(@NonNull ResourceFile file, @NonNull ResourcesFilter filter, @Nullable String filterKeywords) {
        boolean isFiltered = false;
        switch (file.getType()) {
            case AUDIO:
                isFiltered |= !filter.mAudio;
                break;
            case PDF:
                isFiltered |= !filter.mPdf;
                break;
            case IMAGE:
                isFiltered |= !filter.mImage;
                break;
            case URL:
                isFiltered |= !filter.mUrl;
                break;
            case VIDEO:
                isFiltered |= !filter.mVideo;
                break;
        }

        isFiltered |= !TextUtils.isEmpty(filterKeywords) && !file.getName().toLowerCase().contains(filterKeywords.toLowerCase());
        // for offline mode we should filter files that are not on device
        isFiltered |= filter.mOffline && TextUtils.isEmpty(file.getLocalFile());
        return isFiltered;
    }

    @NonNull
    private static FileViewModel buildViewModel(@NonNull Context context,
                                                @NonNull StringBuilder stringBuilder,
                                                @NonNull ResourceFile model) {
        FileViewModel modelInner = new FileViewModel(model);

        // True only when the file has at least one event relation.
        modelInner.withRelatedEvents(model.getEventRelations() != null && !model.getEventRelations().isEmpty());

        final ResourceFile file = model;
        ResourceModelUtil.initModelStatus(context, file, modelInner);

        // The builder is shared across a whole tree build, so it is cleared before each
        // description is written.
        stringBuilder.setLength(0);
        ResourceModelUtil.initModelDescription(context, stringBuilder, file, modelInner);
        return modelInner;
    }

    @NonNull
    private ResourcesFilter getResourcesFilter(long moduleId) {
        // Preferences are looked up per conference and module.
        ModulePreferences modulePreferences = mDataManager
                .getModulePreferences(mDataManager.getCurrentConferenceId(), moduleId);

        ResourcesListPresenter.ResourcesFilter filter = new ResourcesListPresenter.ResourcesFilter();
        filter.mOffline = modulePreferences.getBooleanOrDefault(PREF_OFFLINE_MODE, false);
        filter.mAudio = modulePreferences.getBooleanOrDefault(PREF_SHOW_AUDIO, true);
        filter.mImage = modulePreferences.getBooleanOrDefault(PREF_SHOW_IMAGE, true);
        filter.mPdf = modulePreferences.getBooleanOrDefault(PREF_SHOW_PDF, true);
        filter.mVideo = modulePreferences.getBooleanOrDefault(PREF_SHOW_VIDEO, true);
        filter.mUrl = modulePreferences.getBooleanOrDefault(PREF_SHOW_WEB_LINK, true);
        return filter;
    }

    private void processResources(@NonNull List<ResourceFolder> resources, @NonNull ResourcesFilter filter) {
        // isAllFileTypesFiltered is true when every type flag is set. Filtering therefore counts
        // as enabled when any type is hidden or offline mode is on; a search text alone does not
        // show the notice.
        boolean isFilteringEnabled = !filter.isAllFileTypesFiltered() || filter.mOffline;

        ResourcesView mvpView = getMvpView();
        if (isFilteringEnabled) {
            mvpView.showFilteringEnabledNotice();
        } else {
            mvpView.hideFilteringEnabledNotice();
        }

        List<ResourceViewModel> treeRoot = new ArrayList<>();
        // One builder is reused for every file description in this build.
        StringBuilder stringBuilder = new StringBuilder();
        for (ResourceFolder folder : resources) {
            FolderViewModel folderModel = buildViewModelTree(mContext, stringBuilder, folder, filter, mSearchFilter);
            if (folderModel != null) {
                treeRoot.add(folderModel);
            }
        }

        // An empty result, whether there are no folders or every folder was filtered out, shows
        // the no-resources notice instead of a list.
        if (treeRoot.isEmpty()) {
            mvpView.showNoResourcesAvailableNotice();
        } else {
            mvpView.showResources(treeRoot);
        }
    }

    /**
     * Flags loaded from preferences: true for a type means files of that type are shown, and
     * mOffline limits the list to files stored on the device.
     */
    private static class ResourcesFilter {
        boolean mAudio;
        boolean mImage;
        boolean mOffline;
        boolean mPdf;
        boolean mUrl;
        boolean mVideo;

        boolean isAllFileTypesFiltered() {
            // True only when every type flag is set, that is, no type is hidden; mOffline is not
            // considered.
            return mAudio && mVideo && mPdf && mImage && mUrl;
        }
    }
}
