/*
 * Shared presenter logic for filter screens. It turns a field choice into a FilterViewModel
 * according to the filter type, and it sorts filter lists and headers. Both field filter types
 * keep the choice's sort order and are sorted by it; every other type is sorted by name.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.util.Sorting;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseFilterPresenter extends BaseRxPresenter<FilterView> {
    /**
     * Sorts headers by order, breaking ties by header text, where StringUtils.compare puts null
     * text first. For example, order 0 comes first, then order 1 with text B, then order 1 with
     * text C.
     */
    protected static final Comparator<SimpleHeaderViewModel> HEADER_VIEW_MODEL_COMPARATOR = (m1, m2) -> {
        int result = Integer.compare(m1.getOrder(), m2.getOrder());
        if (result == 0) {
            return StringUtils.compare(m1.getHeader(), m2.getHeader());
        }
        return result;
    };

    public BaseFilterPresenter(Context context) {
        super(context);
    }

    protected FilterViewModel createFilterViewModel(@NonNull String fieldName,
                                                    @NonNull FilterViewModel.FilterType filterType,
                                                    long fieldFilterId,
                                                    @NonNull FieldsChoice choice) {
        // Any type not listed in this switch falls through and returns null.
        switch (filterType) {
            case LOCATION:
                // LOCATION passes fieldName for both text arguments and ignores both choice and
                // fieldFilterId.
                return new FilterViewModel(filterType, fieldName, fieldName);
            case FIELD_FILTER:
                return new FilterViewModel(filterType, choice.getValue(), fieldName)
                    .withFieldFilterId(fieldFilterId)
                    .withOrder(choice.getSortOrder());
            case COLOR_FIELD_FILTER:
                // Works like FIELD_FILTER but also sets the choice's color as the background.
                return new FilterViewModel(filterType, choice.getValue(), fieldName)
                    .withBackgroundColor(choice.getColor())
                    .withFieldFilterId(fieldFilterId)
                    .withOrder(choice.getSortOrder());
        }
        return null;
    }

    protected void sortFilterViewModels(@NonNull List<FilterViewModel> models,
                                        @NonNull FilterViewModel.FilterType filterType) {
        switch (filterType) {
            case FIELD_FILTER:
            case COLOR_FIELD_FILTER:
                // Both field filter types are sorted by the choice order set in
                // createFilterViewModel.
                Collections.sort(models, Sorting.FILTERS_BY_ORDER_ASC);
                break;
            default:
                Collections.sort(models, Sorting.FILTERS_BY_NAME_ASC);
                break;
        }
    }
}
