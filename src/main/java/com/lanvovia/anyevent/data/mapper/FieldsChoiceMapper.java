/*
 * Converts API field choices into the app's FieldsChoice model, one output per input in the same
 * order, parsing color strings into Android color ints and treating a missing default flag as
 * false.
 */
package com.lanvovia.anyevent.data.mapper;

import android.graphics.Color;

import com.syrerel.api.models.FieldsChoice;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

final class FieldsChoiceMapper {

    public static List<com.lanvovia.anyevent.data.model.FieldsChoice> map(List<FieldsChoice> choices) {
        List<com.lanvovia.anyevent.data.model.FieldsChoice> result = new ArrayList<>();

        for (FieldsChoice choice : choices) {
            result.add(map(choice));
        }

        return result;
    }

    public static com.lanvovia.anyevent.data.model.FieldsChoice map(FieldsChoice choice) {

        com.lanvovia.anyevent.data.model.FieldsChoice fieldsChoice =
                new com.lanvovia.anyevent.data.model.FieldsChoice();
        fieldsChoice.setId(choice.getId());

        String color = choice.getColor();
        // A null or empty color leaves the model's color unset. Any other string goes to
        // Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
        if (!StringUtils.isEmpty(color)) {
            fieldsChoice.setColor(Color.parseColor(color));
        }
        fieldsChoice.setValue(choice.getValue());
        fieldsChoice.setSortOrder(choice.getOrder());
        fieldsChoice.setIsDefault(choice.isIsDefault() != null && choice.isIsDefault());

        return fieldsChoice;
    }
}
