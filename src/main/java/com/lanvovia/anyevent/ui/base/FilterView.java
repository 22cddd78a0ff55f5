/*
 * View contract that receives filters grouped under their header items for display.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

public interface FilterView extends MvpView {

    void showFilters(@NonNull Map<SimpleHeaderViewModel, List<FilterViewModel>> subItemMappedHeaders);

}
