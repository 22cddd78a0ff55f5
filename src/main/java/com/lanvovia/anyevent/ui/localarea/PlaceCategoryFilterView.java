/*
 * View contract through which PlaceCategoryFilterPresenter delivers the sorted, coloured
 * categories.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface PlaceCategoryFilterView extends MvpView {
    void showPlaceCategories(@NonNull List<PlaceCategoryViewModel> items);
}
