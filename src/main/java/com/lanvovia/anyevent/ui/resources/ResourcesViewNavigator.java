/*
 * Declares navigation to one file's actions menu, the resources list, or filtering.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;

interface ResourcesViewNavigator {

    void navigateToActionsMenu(@NonNull FileViewModel file);

    void navigateToResourcesView();

    void navigateToFilterView();

}
