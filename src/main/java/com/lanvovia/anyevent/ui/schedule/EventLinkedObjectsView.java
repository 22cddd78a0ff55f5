/*
 * A loading-capable view that shows an event with the items linked to it and can clear its
 * selection.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.ui.base.BaseLoadingProgressSupportMvpView;

import java.util.List;

public interface EventLinkedObjectsView<T> extends BaseLoadingProgressSupportMvpView {

    void show(@NonNull Event event, @NonNull List<T> items);

    void clearSelection();

}
