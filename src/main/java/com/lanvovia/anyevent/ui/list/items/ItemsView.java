/*
 * Contract the presenter drives: loading and empty states, flat or grouped browse lists, separate
 * search-result displays, the filter drawer, errors, navigation and the assets button.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface ItemsView extends MvpView {

    void showLoadingProgress();

    void showItems(@NonNull List<ItemViewModel> items);

    void navigateToDetails(long id);

    void showItemsEmpty();

    void hideLoadingProgress();

    void createFilterDrawer();

    void showError(@NonNull String errorMessage);

    void showItemGroups(@NonNull List<ItemsExpandableHeaderViewModel> items);

    void showFilters(@NonNull List<FieldFilter> filters, @NonNull FieldFilter selectedFilter);

    void hideFilters();

    void showEmptyFoundItems();

    void showFoundHeaderItems(@NonNull List<ItemsExpandableHeaderViewModel> items);

    void showFoundItems(@NonNull List<ItemViewModel> items);

    /**
     * The presenter calls this only with false, when clearing the search leaves search mode.
     */
    void switchAdapter(boolean searchMode);

    /**
     * Receives false and an empty title when the list has no module.
     */
    void showAssetsButton(boolean enabled, @NonNull String assetsTitle);

}
