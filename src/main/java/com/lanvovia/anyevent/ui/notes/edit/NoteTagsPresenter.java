/*
 * Turns a list of tag strings into NoteTagViewModel rows and delivers them to the attached
 * NoteTagsView on the main thread. The rows are sorted without regard to case and are marked
 * selected when they match a tag that was already chosen.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

class NoteTagsPresenter extends BaseRxPresenter<NoteTagsView> {

    NoteTagsPresenter(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * For tags [b, A, c] and selectedTags [b], the rows come out as A, b, c with only b selected.
     * Matching is case-sensitive, so selectedTags [B] would select none.
     */
    void loadData(@NonNull ArrayList<String> tags, @Nullable ArrayList<String> selectedTags) {
        addDisposableToDispose(
                Observable.fromIterable(tags).subscribeOn(Schedulers.io())
                        .sorted(String::compareToIgnoreCase)
                        .map(tag -> {
                            NoteTagViewModel noteTagVM = new NoteTagViewModel(tag);
                            // When selectedTags is null, the selection state is left as it is
                            // rather than set to false.
                            if (selectedTags != null) {
                                boolean selected = false;
                                for (String selectedTag : selectedTags) {
                                    if (tag.equals(selectedTag)) {
                                        selected = true;
                                        break;
                                    }
                                }
                                noteTagVM.withSetSelected(selected);
                            }
                            return noteTagVM;
                        })
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tagVMs -> {
                            // Results are dropped if the view was detached while the work ran.
                            if (isViewAttached()) {
                                getMvpView().showTags(tagVMs);
                            }
                        }, error -> handleError(error))
        );
    }

    /**
     * Logs the error and, while a view is attached, shows its localized message.
     */
    private void handleError(@NonNull Throwable th) {
        Timber.e(th);
        if (isViewAttached()) {
            getMvpView().showError(th.getLocalizedMessage());
        }
    }
}
