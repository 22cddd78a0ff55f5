/*
 * Drives the notes list screen. loadData fetches the module's notes, notes whether any were
 * written by the current attendee and whether any are published, and then calls handleNotesFilters
 * to correct the filter positions before running filterNotes. filterNotes subscribes again to the
 * Single stored by loadData, so loadData must have run first. It narrows the notes by filter
 * position and search text, attaches whether each note has an event, and regroups them by date or
 * by tags for the view. Filter positions and the query live in fields, so a reload after sync
 * keeps them.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.StringsUtil;
import com.tipmedcom.cony.mobile.R;
import com.galderen.utils.Maps;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.LocalDate;

import timber.log.Timber;

/**
 * Loads a module's notes and builds header/sub-item lists grouped by date or by tags. The group
 * filter, note filter and search query survive reloads.
 */
class NotesPresenter extends BaseRxPresenter<NotesView> {

    private DataManager mDataManager;
    /**
     * Single set by the last loadData; every filterNotes run subscribes to it anew.
     */
    private Single<List<Note>> mNotes;
    /**
     * 0 groups notes by modification date; any other value groups them by tags.
     */
    private int mNotesGroupFilterPosition;
    /**
     * 0 keeps every note, 1 keeps only notes authored by the current attendee, and 2 keeps only
     * published notes.
     */
    private int mNotesFilterPosition;
    private String mSearchQuery;
    /**
     * Recomputed on each filter run to choose which empty-list message handleNotes shows.
     */
    private boolean mFilterResultEmpty;
    private Disposable mFilterDisposable;

    NotesPresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void onSyncCompleted(long conferenceId, long moduleId) {
        // Reloads only when a current conference is set and its id equals the synced one, so syncs
        // of other conferences leave this list alone.
        if (mDataManager.checkCurrentConferenceId() && mDataManager.getCurrentConferenceId() == conferenceId) {
            loadData(moduleId);
        }
    }

    int getNotesGroupFilterPosition() {
        return mNotesGroupFilterPosition;
    }

    void setNotesGroupFilterPosition(int notesGroupFilterPosition) {
        mNotesGroupFilterPosition = notesGroupFilterPosition;
    }

    int getNotesFilterPosition() {
        return mNotesFilterPosition;
    }

    void setNotesFilterPosition(int notesFilterPosition) {
        mNotesFilterPosition = notesFilterPosition;
    }

    String getSearchQuery() {
        return mSearchQuery;
    }

    void setSearchQuery(@Nullable String searchQuery) {
        mSearchQuery = searchQuery;
    }

    void loadData(long moduleId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        mNotes = mDataManager.getNotes(moduleId);

        // One-element arrays let the doOnSuccess lambda set flags that the subscribe lambda reads
        // afterwards on the same chain.
        final boolean[] hasCreatorNotes = {false};
        final boolean[] hasPublishedNotes = {false};

        addDisposableToDispose(mNotes
                .subscribeOn(Schedulers.io())
                .doOnSuccess(notes -> {
                    for (Note note : notes) {
                        if (isNoteCreator(note)) {
                            hasCreatorNotes[0] = true;
                            break;
                        }
                    }

                    for (Note note : notes) {
                        if (note.getStatus().equals(NoteStatus.STATUSPUBLISHED)) {
                            hasPublishedNotes[0] = true;
                            break;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notes -> handleNotesFilters(hasCreatorNotes[0], hasPublishedNotes[0]),
                        e -> handleError(e)));
    }

    void onGroupFilterSelected(int groupFilterPosition) {
        mNotesGroupFilterPosition = groupFilterPosition;
        filterNotes();
    }

    void onFilterSelected(int notesFilterPosition) {
        mNotesFilterPosition = notesFilterPosition;
        filterNotes();
    }

    void onSubmitSearch(@NonNull String query) {
        mSearchQuery = query;
        filterNotes();
    }

    private void filterNotes() {
        // True only for filter 0 with a non-empty query. For example, query "abc" under filter 0
        // with no match shows notes_no_found, while the same miss under filter 1 or 2 shows
        // notes_empty.
        mFilterResultEmpty = mNotesFilterPosition == 0 && !TextUtils.isEmpty(mSearchQuery);

        // A newer filter run cancels the older one, so a slower earlier run cannot show stale
        // results.
        if (mFilterDisposable != null) {
            mFilterDisposable.dispose();
        }
        mFilterDisposable = mNotes
                .toObservable()
                .subscribeOn(Schedulers.io())
                .flatMapIterable(list -> list)
                .filter(note -> {
                    switch (mNotesFilterPosition) {
                        case 1:
                            return isNoteCreator(note);
                        case 2:
                            return note.getStatus().equals(NoteStatus.STATUSPUBLISHED);
                        default:
                            return true;
                    }
                })
                .filter(note -> searchFilter(note))
                .<NoteViewModel>flatMapSingle(note -> {
                    // A note has an event when getEventOfNote emits anything; isEmpty reports true
                    // for none, so the result is inverted.
                    Single<Boolean> hasEvent = mDataManager.getEventOfNote(note.getId())
                            .isEmpty()
                            .map(isEmpty -> !isEmpty);
                    return Single.zip(Single.just(note), hasEvent, NoteViewModel::new);
                })
                .toList()
                .map(noteViewModels -> regroupNotes(noteViewModels))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> handleNotes(items), e -> handleError(e));
        // Also registered with the base presenter, so every run is released with the presenter's
        // other subscriptions.
        addDisposableToDispose(mFilterDisposable);
    }

    private void handleNotes(@NonNull List<NoteExpandableHeaderViewModel> items) {
        if (isViewAttached()) {
            NotesView view = getMvpView();
            view.hideLoadingProgress();

            if (items.isEmpty()) {
                if (mFilterResultEmpty) {
                    view.showNotesEmpty(R.string.notes_no_found);
                } else {
                    view.showNotesEmpty(R.string.notes_empty);
                }
            } else {
                view.showNotes(items);
            }
        }
    }

    private List<NoteExpandableHeaderViewModel> regroupNotes(@NonNull List<NoteViewModel> noteViewModels) {
        // Position 0 means date grouping; every other position falls through to tag grouping.
        if (mNotesGroupFilterPosition != 0) {
            return createNoteItemsGroupByTags(noteViewModels);
        } else {
            return createNoteItemsGroupByDate(noteViewModels);
        }
    }

    @NonNull
    private List<NoteExpandableHeaderViewModel> createNoteItemsGroupByDate(@NonNull List<NoteViewModel> noteViewModels) {
        // The reversed comparator puts the newest day first, and all notes modified on the same
        // calendar day share one key.
        TreeMap<LocalDate, List<NoteViewModel>> notesPerDate = new TreeMap<>((o1, o2) -> o2.compareTo(o1));
        for (NoteViewModel noteViewModel : noteViewModels) {
            Maps.put(notesPerDate, new LocalDate(noteViewModel.getNote().getModified()), noteViewModel);
        }

        List<NoteExpandableHeaderViewModel> items = new ArrayList<>();
        String dateFormat = mContext.getString(R.string.note_header_date);
        for (Map.Entry<LocalDate, List<NoteViewModel>> entry : notesPerDate.entrySet()) {
            String dateString = DateUtil.formatLocalDate(entry.getKey(), dateFormat);
            // showDate is false because the header already carries the date.
            addNoteItem(entry.getValue(), items, dateString, false);
        }

        return items;
    }

    @NonNull
    private List<NoteExpandableHeaderViewModel> createNoteItemsGroupByTags(@NonNull List<NoteViewModel> noteViewModels) {
        TreeMap<String, List<NoteViewModel>> notesPerTag = new TreeMap<>();
        for (NoteViewModel noteViewModel : noteViewModels) {
            // The key is the whole joined tag list, so a note tagged a and b is grouped apart from
            // a note tagged only a.
            Maps.put(notesPerTag, StringsUtil.join(noteViewModel.getNote().getTags()), noteViewModel);
        }

        List<NoteExpandableHeaderViewModel> items = new ArrayList<>();
        for (Map.Entry<String, List<NoteViewModel>> entry : notesPerTag.entrySet()) {
            String tag = entry.getKey();
            // Untagged notes (empty key) are skipped in this loop and appended last under the
            // "other" header, after the alphabetically sorted tag groups.
            if (!tag.isEmpty()) {
                addNoteItem(entry.getValue(), items, tag, true);
            }
        }

        if (notesPerTag.containsKey("")) {
            addNoteItem(notesPerTag.get(""), items, mContext.getString(R.string.other), true);
        }

        return items;
    }

    private void addNoteItem(@NonNull List<NoteViewModel> list, @NonNull List<NoteExpandableHeaderViewModel> items, @NonNull String header, boolean showDate) {
        NoteExpandableHeaderViewModel headerItem = new NoteExpandableHeaderViewModel(header);
        // Sorts in place, newest modification first; this same list then becomes the header's
        // sub-items.
        Collections.sort(list, (o1, o2) -> o2.getNote().getModified().compareTo(o1.getNote().getModified()));
        for (NoteViewModel noteViewModel : list) {
            noteViewModel.withShowDate(showDate)
                    .withShowAuthor(!isNoteCreator(noteViewModel.getNote()))
                    .withOnClickListener(item -> {
                        // The check runs at click time, because the item can outlive the view it
                        // was built for.
                        if (isViewAttached()) {
                            getMvpView().navigateToNote(item.getNote());
                        }
                    });
        }

        headerItem.withSubItems(list);
        items.add(headerItem);
    }

    private void handleError(@NonNull Throwable e) {
        Timber.e(e);

        if (isViewAttached()) {
            NotesView view = getMvpView();
            view.hideLoadingProgress();
            view.showError(e.getLocalizedMessage());
        }
    }

    private boolean searchFilter(@NonNull Note note) {
        if (TextUtils.isEmpty(mSearchQuery)) {
            return true;
        }

        Locale locale = Locale.getDefault();
        String title = note.getTitle();
        // Only the note's text is lowercased with the default locale and the query is compared as
        // stored, so a query containing capitals cannot match these checks.
        if (title != null && title.toLowerCase(locale).contains(mSearchQuery)) {
            return true;
        }
        Attendee author = note.getAuthor();
        if (author != null) {
            if (author.getFirstName().toLowerCase(locale).contains(mSearchQuery)
                    || author.getLastName().toLowerCase(locale).contains(mSearchQuery)) {
                return true;
            }
        }

        // Tags are checked last, and any one matching tag keeps the note.
        for (String tag : note.getTags()) {
            if (tag.toLowerCase(locale).contains(mSearchQuery)) {
                return true;
            }
        }

        return false;
    }

    private boolean isNoteCreator(@NonNull Note note) {
        // Without a current attendee id no note counts as the user's own, so filter 1 then keeps
        // none.
        if (mDataManager.hasCurrentAttendeeId()) {
            long currentAttendeeId = mDataManager.getCurrentAttendeeId();
            Attendee author = note.getAuthor();
            return author != null && author.getId().longValue() == currentAttendeeId;
        }
        return false;
    }

    private void handleNotesFilters(boolean hasCreatorNotes, boolean hasPublishedNotes) {
        if (isViewAttached()) {
            NotesView view = getMvpView();
            view.showNoteGroupFilters(mNotesGroupFilterPosition);

            // Because && binds tighter, this reads as (1 and no own notes) or (2 and no published
            // notes). For example, a saved position 2 with no published notes falls back to 0.
            if (mNotesFilterPosition == 1 && !hasCreatorNotes || (mNotesFilterPosition == 2 && !hasPublishedNotes)) {
                mNotesFilterPosition = 0;
            }
            view.showNoteFilters(mNotesFilterPosition, hasCreatorNotes, hasPublishedNotes);
        }

        // This runs even with no view attached; handleNotes then drops the result.
        filterNotes();
    }
}
