/*
 * Loads an event's notes for an EventNotesView and turns them into list rows. loadData fetches the
 * notes from DataManager and unwraps each EventNote to its Note. It sorts them with the most
 * recently modified first, wraps each in a NoteViewModel that shows its date and navigates on
 * click, and delivers the whole list on the main thread. Every callback checks isViewAttached, so
 * results arriving after detach are dropped, and the subscription is tracked through
 * addDisposableToDispose.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.EventNote;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.notes.NoteViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.UUID;

import timber.log.Timber;

class EventNotesPresenter extends BaseRxPresenter<EventNotesView> {

    private DataManager mDataManager;

    EventNotesPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadData(@NonNull UUID eventId) {
        // The result is flattened so each note can be mapped and sorted on its own, then collected
        // back into one list; an empty result still delivers an empty list. Comparing b to a
        // reverses the natural order, so notes modified at 10:00 and 12:00 come out as 12:00, then
        // 10:00.
        addDisposableToDispose(mDataManager.getEventNotes(eventId)
                .toObservable()
                .flatMapIterable(eventNotes -> eventNotes)
                .map(EventNote::getNote)
                // newest modified first
                .sorted((a, b) -> b.getModified().compareTo(a.getModified()))
                .map(note -> new NoteViewModel<>(note, false)
                        .withShowDate(true)
                        .withOnClickListener(v -> {
                            if (isViewAttached()) {
                                getMvpView().navigateToNote(v.getNote());
                            }
                        }))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notes -> {
                    if (isViewAttached()) {
                        getMvpView().showNotes(notes);
                    }
                }, this::handleError));
    }

    /**
     * Logs every failure, and passes its localized message to the view only while a view is
     * attached.
     */
    private void handleError(@NonNull Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            getMvpView().showError(throwable.getLocalizedMessage());
        }
    }
}
