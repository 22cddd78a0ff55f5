/*
 * Loads one notes module and updates the create-note button to match. loadData subscribes to the
 * data manager's module source and receives results on the main thread. While a view is attached,
 * it either shows the module together with the button or hides the button when the result is null.
 * Errors are only logged, and the subscription is registered with the base presenter for disposal.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Loads the notes module with the given id and shows or hides the create-note button to match.
 */
class NotesModulePresenter extends BaseRxPresenter<NotesModuleView> {

    private DataManager mDataManager;

    NotesModulePresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    public void loadData(long moduleId) {
        addDisposableToDispose(mDataManager.getNotesModule(moduleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notesModule -> {
                            // A result that arrives after the view has detached is dropped.
                            if (isViewAttached()) {
                                NotesModuleView view = getMvpView();
                                if (notesModule == null) {
                                    view.hideCreateNoteButton();
                                } else {
                                    view.showNotesModule(notesModule);
                                    view.showCreateNoteButton();
                                }
                            }
                        },
                        Timber::e));
    }
}
