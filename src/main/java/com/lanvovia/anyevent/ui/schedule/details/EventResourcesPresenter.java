/*
 * Loads the files attached to an event, rebuilds only the folder branches that lead to them, and
 * drives an EventResourcesView with the result. loadData fetches the event's resources from
 * DataManager and flattens them into ResourceFile objects. handleResources then walks each file up
 * to its root folder, and buildViewModelTree turns each root into a nested tree of view models.
 * The other entry points react to row actions: opening a file, showing its actions or feedback
 * dialog, and removing its content, which rebuilds one FileViewModel and pushes it back through
 * updateResource. Rx subscriptions are registered through addDisposableToDispose.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.AbstractResource;
import com.lanvovia.anyevent.data.model.EventResource;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceFolder;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.resources.FileViewModel;
import com.lanvovia.anyevent.ui.resources.FolderViewModel;
import com.lanvovia.anyevent.ui.resources.ResourceViewModel;
import com.lanvovia.anyevent.util.ResourceModelUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import timber.log.Timber;

class EventResourcesPresenter extends BaseRxPresenter<EventResourcesView> {

    /**
     * Source of every data operation here; it is set once in the constructor and not reassigned.
     */
    private DataManager mDataManager;

    EventResourcesPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    /**
     * Once the updated ResourceFile arrives on the main thread, only that row's view model is
     * rebuilt and passed to updateResource; failures go to handleError.
     */
    void deleteResourceFileContent(@NonNull ResourceFile resourceFile) {
        addDisposableToDispose(mDataManager.removeResourceFileContent(resourceFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedRes -> {
                    if (isViewAttached()) {
                        FileViewModel fileViewModel =
                                createFileViewModel(new StringBuilder(), savedRes);
                        getMvpView().updateResource(fileViewModel);
                    }
                }, this::handleError));
    }

    /**
     * Unwraps each EventResource to its ResourceFile and collects them into one list, so
     * handleResources runs once per load. An empty result still arrives as an empty list. In
     * RxJava 2 a null from the map step becomes an error routed to handleError.
     */
    void loadData(@NonNull UUID eventUuid) {
        addDisposableToDispose(mDataManager.getEventResources(eventUuid)
                .toObservable()
                .flatMapIterable(list -> list)
                .map(EventResource::getResourceFile)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResources, this::handleError));
    }

    void onFileOptionsSelected(FileViewModel object) {
        if (isViewAttached()) {
            getMvpView().showResourceActions(object);
        }
    }

    void onFileSelected(@NonNull FileViewModel vm) {
        addDisposableToDispose(ResourceModelUtil.openFile(mContext, vm.getFile())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(errVal -> {
                    // A null or empty string means there is nothing to report, so only a real
                    // message is shown; stream errors are only logged.
                    if (isViewAttached() && !TextUtils.isEmpty(errVal)) {
                        getMvpView().showOpenResourceError(errVal);
                    }
                }, Timber::e));
    }

    void onFileRatingSelected(@NonNull FileViewModel vm) {
        if (isViewAttached()) {
            getMvpView().showFeedbackDialog(vm.getFile().getId());
        }
    }

    /**
     * Example: a file f in folder B under root A adds f and B to resources and A to rootFolders. A
     * second file in B adds only itself, because both sets drop duplicates by the models' equals
     * and hashCode. Every file needs a parent folder, because the loop calls getParentFolder on it
     * directly.
     */
    private void handleResources(List<ResourceFile> resourceFiles) {
        Set<ResourceFolder> rootFolders = new HashSet<>();
        Set<AbstractResource> resources = new HashSet<>();
        for (ResourceFile resourceFile : resourceFiles) {
            // files and their non-root parents; the root of each chain is collected separately
            resources.add(resourceFile);
            ResourceFolder parent = resourceFile.getParentFolder();
            while (parent.getParentFolder() != null) {
                resources.add(parent);
                parent = parent.getParentFolder();
            }
            rootFolders.add(parent);
        }
        List<ResourceViewModel> resourceViewModels = new ArrayList<>();
        // One builder is shared across the whole tree; createFileViewModel clears it before each
        // use.
        StringBuilder stringBuilder = new StringBuilder();
        for (ResourceFolder folder : rootFolders) {
            resourceViewModels.add(buildViewModelTree(stringBuilder, folder, resources));
        }
        // The roots, and each level's children in buildViewModelTree, are ordered by
        // ResourceViewModel's natural ordering.
        Collections.sort(resourceViewModels);
        getMvpView().showResources(resourceViewModels);
    }

    /**
     * Recursively keeps only the files and subfolders found in resources, so branches without an
     * attached file are dropped. The folder passed in is not checked against the set, which lets
     * roots in.
     */
    private FolderViewModel buildViewModelTree(StringBuilder stringBuilder,
                                                     ResourceFolder folder,
                                                     Set<AbstractResource> resources) {
        FolderViewModel folderViewModel = new FolderViewModel(folder);
        List<ResourceViewModel> innerItems = new ArrayList<>();
        if (!folder.getFiles().isEmpty()) {
            List<ResourceFile> files = folder.getFiles();
            for (int i = 0, filesSize = files.size(); i < filesSize; i++) {
                ResourceFile file = files.get(i);
                if (resources.contains(file)) {
                    FileViewModel fileViewModel = createFileViewModel(stringBuilder, file);
                    innerItems.add(fileViewModel);
                }
            }
        }
        List<ResourceFolder> subfolders = folder.getSubfolders();
        if (!subfolders.isEmpty()) {
            for (ResourceFolder subfolder : subfolders) {
                if (resources.contains(subfolder)) {
                    FolderViewModel subFolderViewModel =
                            buildViewModelTree(stringBuilder, subfolder, resources);
                    innerItems.add(subFolderViewModel);
                }
            }
        }
        Collections.sort(innerItems);
        folderViewModel.withSubItems(innerItems);
        return folderViewModel;
    }

    @NonNull
    private FileViewModel createFileViewModel(@NonNull StringBuilder stringBuilder,
                                                    @NonNull ResourceFile file) {
        FileViewModel vm = new FileViewModel(file);
        // Flags the row when the file is related to at least one event.
        vm.withRelatedEvents(!file.getEventRelations().isEmpty());
        ResourceModelUtil.initModelStatus(mContext, file, vm);
        // Clears text left over from the previous file, since buildViewModelTree passes the same
        // builder for every file.
        stringBuilder.setLength(0);
        ResourceModelUtil.initModelDescription(mContext, stringBuilder, file, vm);
        return vm;
    }

    /**
     * Every error is logged, but its localized message is shown only while a view is attached.
     */
    private void handleError(@NonNull Throwable t) {
        Timber.e(t);
        if (isViewAttached()) {
            getMvpView().showError(t.getLocalizedMessage());
        }
    }
}
