/*
 * Loads a list item's details and its events, and delivers each result to the view on the main
 * thread. loadData starts two independent streams. One combines the item, its filters and its text
 * fields into a single model; the other maps the item's events into row view models. Both
 * subscriptions join the disposable set. Every handler checks that a view is still attached before
 * calling it, so results that arrive after detach are dropped. Errors from either stream reach one
 * handler, which logs the error and shows its message.
 */
package com.lanvovia.anyevent.ui.list.details;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.ListItemRepository;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.ui.attendees.ModuleEventViewModel;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.NoSuchElementException;

import timber.log.Timber;

class ItemPresenter extends BaseRxPresenter<ItemView> {

    private DataManager mDataManager;

    ItemPresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadData(long itemId, long moduleId) {
        final long conId = mDataManager.getCurrentConferenceId();
        ListItemRepository repository = mDataManager.getListItemRepository();
        // An item that is not found becomes an error carrying the localized loading message, so
        // the view shows that text instead of getting nothing; switchIfEmpty guarantees that
        // toSingle gets a value or an error.
        Single<ListItem> itemSource = mDataManager.getListItem(itemId)
                .switchIfEmpty(Maybe.error(new NoSuchElementException(mContext.getString(R.string.error_loading_listitem))))
                .toSingle();

        // zip waits for all three sources and emits one ListItemModel. If any source fails, the
        // whole load reports one error and no item is shown.
        addDisposableToDispose(Single.zip(itemSource,
                repository.getFilters(itemId, moduleId, conId), repository.getTextFields(itemId, moduleId, conId),
                ListItemModel::new
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleItem, this::handleError));

        // The event list is flattened, each event is mapped to a row, and the rows are gathered
        // back into one list. An empty event list yields an empty row list, which the view uses to
        // hide the section.
        addDisposableToDispose(mDataManager.getListItemEvents(itemId).toObservable()
                .flatMapIterable(events -> events)
                .map(this::createModuleEventViewModel)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEvents, this::handleError)
        );
    }

    private void handleEvents(@NonNull List<ModuleEventViewModel> viewModels) {
        if (isViewAttached()) {
            getMvpView().showItemEvents(viewModels);
        }
    }

    private void handleError(@NonNull Throwable e) {
        if (isViewAttached()) {
            Timber.e(e);
            getMvpView().showError(e.getLocalizedMessage());
        }
    }

    private void handleItem(@NonNull ListItemModel item) {
        if (isViewAttached()) {
            getMvpView().showItem(item);
        }
    }

    @NonNull
    private ModuleEventViewModel createModuleEventViewModel(@NonNull Event event) {
        return new ModuleEventViewModel()
                .withEventId(event.getId())
                .withEventName(event.getName())
                .withStartDate(event.getStartDate())
                .withStartTime(event.getStartTime())
                .withEndTime(event.getEndTime())
                .withModuleName(event.getModule().getModule().getName());
    }
}
