/*
 * Converts API field filter definitions into local FieldFilter models, mapping their choices
 * through FieldsChoiceMapper and reducing the filter type to colour filter or plain filter.
 */
package com.lanvovia.anyevent.data.mapper;

import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.syrerel.api.models.FieldFilter;

import java.util.ArrayList;
import java.util.List;

final class FieldFilterMapper {

    /**
     * Maps each filter in input order. An empty list gives an empty result.
     */
    public static List<com.lanvovia.anyevent.data.model.FieldFilter> map(List<FieldFilter> fieldFilters) {
        List<com.lanvovia.anyevent.data.model.FieldFilter> result = new ArrayList<>();

        for (FieldFilter fieldFilter : fieldFilters) {
            result.add(map(fieldFilter));
        }

        return result;
    }

    public static com.lanvovia.anyevent.data.model.FieldFilter map(FieldFilter fieldFilter) {
        List<FieldsChoice> choices = FieldsChoiceMapper.map(fieldFilter.getChoices());

        com.lanvovia.anyevent.data.model.FieldFilter result = new com.lanvovia.anyevent.data.model.FieldFilter();

        result.setId(fieldFilter.getId());
        result.setName(fieldFilter.getName());
        result.setOrder(fieldFilter.getOrder());
        result.setRequired(fieldFilter.isIsRequired());
        // The choices are appended to the list the new local filter already holds, not set as a
        // new list.
        result.getChoices().addAll(choices);
        result.setReadOnly(fieldFilter.isIsReadonly());

        // Only COLOR_FILTER is kept distinct. Every other API type becomes FILTER.
        switch (fieldFilter.getType()) {
            case COLOR_FILTER:
                result.setType(FieldFilterType.COLOR_FILTER);
                break;
            default:
                result.setType(FieldFilterType.FILTER);
        }

        return result;
    }
}
