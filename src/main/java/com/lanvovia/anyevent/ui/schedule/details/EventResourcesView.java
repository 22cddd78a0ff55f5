/*
 * Callbacks through which EventResourcesPresenter shows the event's resource tree, replaces one
 * file row after its content is removed, reports errors, and opens a file's actions or feedback
 * dialog.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.resources.FileViewModel;
import com.lanvovia.anyevent.ui.resources.ResourceViewModel;

import java.util.List;

interface EventResourcesView extends MvpView {
    void showError(@NonNull String errVal);

    void showResources(@NonNull List<ResourceViewModel> resources);

    void updateResource(@NonNull FileViewModel vm);

    void showOpenResourceError(@NonNull String message);

    void showResourceActions(@NonNull FileViewModel resourceFile);

    void showFeedbackDialog(long id);
}
