/*
 * Declares the callbacks a schedule presenter drives: progress indicator, filter choices with the
 * selected one, event rows or empty state, error message and opening a single event.
 */
package com.lanvovia.anyevent.ui.schedule.base;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.ui.base.MvpView;
import com.mikepenz.fastadapter.IItem;

import java.util.List;

public interface BaseEventsView extends MvpView {
    void showLoadingProgress();

    void hideLoadingProgress();

    void showEventFilters(@NonNull List<FieldFilter> filters, @NonNull FieldFilter selectedFilter);

    void showEvents(@NonNull List<IItem> items);

    void showEmptyEvents();

    void showError(@NonNull String message);

    void navigateToEvent(@NonNull Event event);
}
