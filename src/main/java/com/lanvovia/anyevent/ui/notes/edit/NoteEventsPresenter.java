/*
 * Loads the events of note-taking modules and delivers them to the attached NoteEventsView,
 * filtered by a search query, sorted by date and wrapped as card view models that show the date.
 * loadData must run first, because it sets the single source that every later search subscribes to
 * again. onSubmitSearch only replaces the query and reruns the same pipeline. The work runs on the
 * io scheduler, and results arrive on the main thread.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.schedule.EventCardViewModel;
import com.lanvovia.anyevent.util.Sorting;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

class NoteEventsPresenter extends BaseRxPresenter<NoteEventsView> {

    private DataManager mDataManager;
    private Single<List<Event>> mEvents;
    private Disposable mFilterDisposable;
    /**
     * Empty means no filtering, so searchFilter passes every event.
     */
    private String mSearchQuery = "";

    NoteEventsPresenter(Context applicationContext, @NonNull DataManager dataManager) {
        super(applicationContext);
        mDataManager = dataManager;
    }

    void loadData(@NonNull List<ScheduleModule> allowedModules) {
        // Removes, in place, the modules that do not allow taking notes, so the caller's list is
        // changed too.
        CollectionUtils.filter(allowedModules, ScheduleModule::isAllowTakingNotes);
        mEvents = mDataManager.getEvents(allowedModules);
        filterEvents();
    }

    void onSubmitSearch(@NonNull String query) {
        mSearchQuery = query;
        filterEvents();
    }

    private void filterEvents() {
        // Each call cancels the previous subscription and starts a new one to the loaded events;
        // results are shown only while the view is attached.
        if (mFilterDisposable != null) {
            mFilterDisposable.dispose();
        }
        mFilterDisposable =
                mEvents.toObservable().subscribeOn(Schedulers.io())
                        .flatMapIterable(events -> events)
                        .filter(event -> searchFilter(event))
                        .sorted(Sorting.EVENT_BY_DATE_ASC)
                        .map(event -> createEventViewModel(event))
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(eventVMs -> {
                            if (isViewAttached()) {
                                getMvpView().showEvents(eventVMs);
                            }
                        }, error -> handleError(error));
        // The subscription is also handed to the base presenter's disposal list, not only replaced
        // by the next filter run.
        addDisposableToDispose(mFilterDisposable);
    }

    private EventCardViewModel createEventViewModel(@NonNull Event event) {
        return new EventCardViewModel(event).withShowDate(true);
    }

    /**
     * An event passes if its module name or its own name, lowercased in the default locale,
     * contains the query. For the query "lab", a module named "Lab Work" passes as "lab work".
     */
    private boolean searchFilter(@NonNull Event event) {
        if (mSearchQuery.isEmpty()) {
            return true;
        }
        final Locale locale = Locale.getDefault();

        // check if event module name matches the query
        final String moduleName = event.getModule().getModule().getName();
        if (moduleName != null && moduleName.toLowerCase(locale).contains(mSearchQuery)) {
            return true;
        }
        // check if event title matches the query
        final String name = event.getName();
        return name != null && name.toLowerCase(locale).contains(mSearchQuery);
    }

    /**
     * Logs the error, and shows its localized message only while a view is still attached.
     */
    private void handleError(@NonNull Throwable th) {
        Timber.e(th);
        if (isViewAttached()) {
            getMvpView().showError(th.getLocalizedMessage());
        }
    }
}
