/*
 * Callbacks the presenter uses to push a loaded item, its event rows or an error message to the
 * screen that shows one list item.
 */
package com.lanvovia.anyevent.ui.list.details;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.attendees.ModuleEventViewModel;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface ItemView extends MvpView {
    void showError(@NonNull String message);
    void showItem(@NonNull ListItemModel item);
    void showItemEvents(@NonNull List<ModuleEventViewModel> items);
}
