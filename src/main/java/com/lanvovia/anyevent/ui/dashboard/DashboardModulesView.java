/*
 * Contract the presenter drives: navigation targets for each kind of module, plus error, redirect
 * disclaimer, empty and loaded states for the module list.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ReservationDraft;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface DashboardModulesView extends MvpView {

    void navigateToModule(@NonNull com.lanvovia.anyevent.data.model.Module module);

    void navigateToChildModules(@NonNull com.lanvovia.anyevent.data.model.Module module);

    void navigateToListModule(@NonNull com.lanvovia.anyevent.data.model.Module module);

    void navigateToScheduleModule(@NonNull com.lanvovia.anyevent.data.model.Module module);

    /**
     * Receives the module id when that module has no list items but at least one asset.
     */
    void navigateToAssets(@NonNull Long moduleId);

    void navigateToInternalBrowser(@NonNull String url);

    void navigateToExternalBrowser(@NonNull String url);

    /**
     * Used when a web links module has zero or several links, so the screen is opened by module id
     * and name.
     */
    void navigateToWebLinksModule(long moduleId, @NonNull String moduleName);

    void navigateToDeepLink(@NonNull String link);

    void navigateToDraftReservationEditor(@NonNull ReservationDraft draft);

    void showError(@NonNull String message);

    /**
     * messageContent is already converted from HTML, and url is the external link the disclaimer
     * concerns.
     */
    void showRedirectDisclaimer(@NonNull CharSequence messageContent, @NonNull String url);

    void showModulesEmpty();

    void showModules(@NonNull List<BaseModuleViewModel> modules);
}
