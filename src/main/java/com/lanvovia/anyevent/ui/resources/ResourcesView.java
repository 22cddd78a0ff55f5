/*
 * Declares the display operations of the resources screen, covering lists, empty and error
 * notices, filtering, feedback and file updates.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

interface ResourcesView extends ResourceActionsSupportView {

    void showContentDownloadError(@NonNull String fileName);

    void showResourcesFilterOptions();

    void showFilteringEnabledNotice();

    void hideFilteringEnabledNotice();

    void showFeedbackDialog(long resourceId);

    void showResources(@NonNull List<ResourceViewModel> resources);

    void showNoResourcesAvailableNotice();

    /**
     * The id may be null, so an implementation must handle an error tied to no resource.
     */
    void showDataLoadingError(@Nullable String resourceId);

    void showOpenResourceError(@NonNull String fileName);

    void showUpdatedResourceFile(@NonNull FileViewModel file);

}
