/*
 * Converts custom-field values between the API's FieldsValues form and the app's TextFieldValue
 * and FilterValue records. mapFieldValues goes outward, packing text values and grouped filter
 * choices into one FieldsValues. mapTextFields and mapFilters go inward: they resolve each API
 * value against a FieldsSchema by id and stamp it with the module, entity and conference it
 * belongs to. Values whose id is not in the schema are logged and dropped rather than stored.
 * getFilter and mapChoices are helpers for mapFilters.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldTextType;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterType;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.util.DeepLinks;
import com.syrerel.api.models.FieldFilterValue;
import com.syrerel.api.models.FieldTextValue;
import com.syrerel.api.models.FieldsValues;
import com.galderen.utils.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.IterableUtils;

import timber.log.Timber;

public final class FieldValuesMapper {

    /**
     * Builds the outgoing payload. Text values are optional, and null or empty adds no field
     * items. Each text value must already carry its schema field, because the id is read through
     * getField().
     */
    @NonNull
    public static FieldsValues mapFieldValues(
            @Nullable List<TextFieldValue> textFieldValues,
            @NonNull List<FilterValue> filterValues) {

        FieldsValues fieldsValues = new FieldsValues();

        if (textFieldValues != null && !textFieldValues.isEmpty()) {

            for (TextFieldValue field : textFieldValues) {

                FieldTextValue fieldValue = new FieldTextValue();
                fieldValue.setId(field.getField().getId());
                fieldValue.setValue(field.getValue());

                fieldsValues.addFieldsItem(fieldValue);
            }
        }

        // Group the selected choice ids by their filter id
        Map<Long, List<Long>> valueMap = new HashMap<>();

        // Each FilterValue is one selected choice, so several entries can share a filter id. For
        // example, (filter 5, choice 1), (5, 2) and (7, 3) become two filter items: id 5 with [1,
        // 2] and id 7 with [3].
        for (FilterValue fv : filterValues) {

            Maps.put(valueMap, fv.getFilterId(), fv.getChoiceId());
        }

        // HashMap iteration order is unspecified, so filter items do not come out in input order.
        for (Map.Entry<Long, List<Long>> entry : valueMap.entrySet()) {

            FieldFilterValue fv = new FieldFilterValue();
            fv.setId(entry.getKey());
            fv.setValue(entry.getValue());

            fieldsValues.addFiltersItem(fv);
        }

        return fieldsValues;
    }

    /**
     * Resolves each API text value to its FieldText by id and records the module, entity and
     * conference it belongs to.
     */
    @NonNull
    static List<TextFieldValue> mapTextFields(
            @NonNull List<FieldTextValue> fieldTextValues,
            @NonNull FieldsSchema schema,
            @NonNull String entityId,
            @NonNull Long moduleId,
            @NonNull Conference conference) {

        List<TextFieldValue> result = new ArrayList<>(fieldTextValues.size());

        for (FieldTextValue fv : fieldTextValues) {

            TextFieldValue value = new TextFieldValue();
            value.setModuleId(moduleId);
            value.setEntityId(entityId);
            value.setConference(conference);

            for (FieldText fieldText : schema.getFields()) {

                if (fieldText.getId().equals(fv.getId())) {

                    value.setField(fieldText);
                    break;
                }
            }

            String textValue = fv.getValue();
            // Only multi-line fields go through DeepLinks.processHtml. The field is checked first
            // because an unmatched value has no type to test.
            if (value.getField() != null && value.getField().getType() == FieldTextType.MULTI_LINE) {
                textValue = DeepLinks.processHtml(textValue);
            }
            value.setValue(textValue);

            // A value that is still without a field after the search is logged with its context
            // and left out, so the result can be shorter than the input.
            if (value.getField() == null) {
                Timber.w("Field not found in schema: fieldId=%s, module=%s, entityId=%s, conference=%s, value=%s",
                        fv.getId(),
                        moduleId,
                        entityId,
                        conference.getId(),
                        textValue);
            } else {
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Expands each API filter value, which holds a list of choice ids, into one FilterValue per
     * matched choice, copying the choice's order, color and label and the filter's id and order.
     * Ids 1 and 2 on a filter that defines both yield two records.
     */
    @NonNull
    static List<FilterValue> mapFilters(
            @NonNull List<FieldFilterValue> filterValues,
            @NonNull FieldsSchema schema,
            @NonNull String entityId,
            long moduleId,
            @NonNull Conference conference) {

        List<FilterValue> result = new ArrayList<>(filterValues.size());

        for (FieldFilterValue ffv : filterValues) {

            List<Long> choiceIds = ffv.getValue();

            FieldFilter filter = getFilter(schema, ffv);

            // A filter missing from the schema is logged and skipped, so one unknown id does not
            // stop the rest.
            if (filter == null) {
                Timber.e("Missed filter for value %s", ffv);
                continue;
            }

            Collection<FieldsChoice> choices = mapChoices(choiceIds, filter);

            for (FieldsChoice choice : choices) {

                FilterValue fv = new FilterValue();

                fv.setModuleId(moduleId);
                fv.setConferenceId(conference.getId());
                fv.setEntityId(entityId);
                fv.setChoiceId(choice.getId());
                fv.setChoiceSortOrder(choice.getSortOrder());
                fv.setColor(choice.getColor());
                fv.setValue(choice.getValue());
                fv.setFilterId(filter.getId());
                fv.setFilterOrder(filter.getOrder());

                // Calling equals on the constant also handles a null filter type, which maps to
                // FILTER like every type other than COLOR_FILTER.
                FilterType type = FieldFilterType.COLOR_FILTER.equals(filter.getType())
                        ? FilterType.COLOR_FILTER
                        : FilterType.FILTER;

                fv.setFilterType(type);

                result.add(fv);
            }
        }

        return result;
    }

    /**
     * IterableUtils.find returns the first schema filter whose id equals the value's id, or null
     * when none matches.
     */
    @Nullable
    private static FieldFilter getFilter(@NonNull FieldsSchema schema, FieldFilterValue value) {

        return IterableUtils.find(schema.getFilters(),
                filter -> filter.getId().equals(value.getId()));
    }

    /**
     * Keeps the filter's choices whose id appears in the requested list; requested ids the filter
     * does not define are dropped without a log. The results sit in a HashSet, so they follow no
     * input order.
     */
    private static Collection<FieldsChoice> mapChoices(List<Long> choices, FieldFilter filter) {

        if (filter == null) {

            return Collections.emptySet();

        } else {

            Collection<FieldsChoice> result = new HashSet<>();

            for (FieldsChoice choice : filter.getChoices()) {
                for (Long id : choices) {

                    if (id.equals(choice.getId())) {

                        result.add(choice);
                    }
                }
            }

            return result;
        }
    }
}
