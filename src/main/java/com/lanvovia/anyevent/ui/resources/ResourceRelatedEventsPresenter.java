/*
 * Loads one resource file and the events linked to it and pushes both to the attached view.
 * loadData fetches the file, records its module id, builds a FileViewModel and, on the main
 * thread, hands it to handleFileViewModel, which shows it and then starts a second query for the
 * related events, sorted by date. The other methods turn user actions into view calls or data
 * calls, and each subscription is added to the base presenter's disposables.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventResource;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.ui.attendees.ModuleEventViewModel;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.ResourceModelUtil;
import com.lanvovia.anyevent.util.Sorting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import timber.log.Timber;

class ResourceRelatedEventsPresenter extends BaseRxPresenter<ResourceRelatedEventsView> {

    private final DataManager mDataManager;
    /**
     * Module of the most recently loaded file; null until a load has succeeded.
     */
    private Long mModuleId;

    @Inject ResourceRelatedEventsPresenter(Context context, DataManager dataManager) {
        super(context);
        this.mDataManager = dataManager;
    }

    public Long getModuleId() {
        return mModuleId;
    }

    void loadData(long fileId) {
        // Without a view the load is skipped entirely, not queued.
        if (!isViewAttached()) return;

        // The module id is stored before the view model is built, so getModuleId is set when the
        // view logs the screen in showResourceFile; the view model is built before the switch to
        // the main thread.
        Disposable disposable = mDataManager.getResourceFile(fileId)
                .doOnSuccess(file -> mModuleId = file.getModule().getId())
                .map(this::createFileViewModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleFileViewModel, this::handleError);
        addDisposableToDispose(disposable);
    }

    void onFileSelected(@NonNull FileViewModel model) {
        // Work runs on the computation scheduler and results come back on the main thread; each
        // emitted value is an error text, an empty one meaning no error, and failures of the
        // stream itself are only logged.
        Disposable disposable = ResourceModelUtil.openFile(mContext, model.getFile())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(error -> {
                    if (isViewAttached() && !TextUtils.isEmpty(error)) {
                        getMvpView().showDataLoadingError(error);
                    }
                }, Timber::e);
        addDisposableToDispose(disposable);
    }

    void deleteResourceFileContent(@NonNull ResourceFile file) {
        // The emitted file is the state after removal, and the row is redrawn from it with the
        // same model setup as a fresh load.
        Disposable disposable = mDataManager.removeResourceFileContent(file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(removedFile -> {
                    if (isViewAttached()) {
                        FileViewModel viewModel = createFileViewModel(removedFile);
                        getMvpView().showResourceFile(viewModel);
                    }
                }, e -> handleError(e));
        addDisposableToDispose(disposable);
    }

    void onEventClicked(ModuleEventViewModel event) {
        // Forwarded straight to the view without an attach check.
        getMvpView().navigateToEventDetails(event);
    }

    void onFileOptionsSelected(FileViewModel model) {
        getMvpView().showResourceActions(model);
    }

    void onFileRatingSelected(@NonNull FileViewModel model) {
        if (!isViewAttached()) return;

        // Only the file id is passed on; the feedback dialog is built from it.
        getMvpView().showFeedbackDialog(model.getFile().getId());
    }

    @NonNull
    private FileViewModel createFileViewModel(@NonNull ResourceFile file) {
        // Scratch builder handed to initModelDescription.
        StringBuilder buffer = new StringBuilder();

        // create viewmodel
        FileViewModel fileViewModel = new FileViewModel(file);
        ResourceModelUtil.initModelDescription(mContext, buffer, file, fileViewModel);
        ResourceModelUtil.initModelStatus(mContext, file, fileViewModel);
        // Marks the model as having related events; ResourcesActivity passes this flag to the
        // actions dialog through hasRelatedEvents.
        fileViewModel.withRelatedEvents(true);
        return fileViewModel;
    }

    private void handleFileViewModel(FileViewModel fileViewModel) {
        if (isViewAttached()) {
            // The related-events query starts even when the view is gone; its result is dropped at
            // delivery if the view is still detached.
            getMvpView().showResourceFile(fileViewModel);
        }

        // load related events
        Disposable disposable = mDataManager.getResourceRelatedEvents(fileViewModel.getFile())
                .map(resources -> {
                    // sort events by date
                    Collections.sort(resources, (resource, resourceToCompare) -> Sorting.EVENT_BY_DATE_ASC
                            .compare(resource.getEvent(), resourceToCompare.getEvent()));
                    // Sized to the input so the loop adds without growing; one event row per
                    // EventResource, with the module name taken from the event's module's module.
                    ArrayList<ModuleEventViewModel> events = new ArrayList<>(resources.size());
                    for (EventResource resource : resources) {
                        Event event = resource.getEvent();
                        ModuleEventViewModel moduleEventViewModel = new ModuleEventViewModel()
                                .withEventId(event.getId())
                                .withEventName(event.getName())
                                .withModuleName(event.getModule().getModule().getName())
                                .withStartDate(event.getStartDate())
                                .withStartTime(event.getStartTime())
                                .withEndTime(event.getEndTime());
                        events.add(moduleEventViewModel);
                    }
                    return events;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(related -> {
                    if (isViewAttached()) {
                        getMvpView().showRelatedEvents(related);
                    }
                }, e -> handleError(e));
        addDisposableToDispose(disposable);
    }

    private void handleError(Throwable error) {
        if (!isViewAttached()) return;

        // getMessage can be null, which the view's nullable error parameter accepts.
        getMvpView().showDataLoadingError(error.getMessage());
    }
}
