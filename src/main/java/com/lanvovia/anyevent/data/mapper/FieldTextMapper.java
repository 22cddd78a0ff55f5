/*
 * Converts API text field definitions into local FieldText models, copying their metadata and
 * reducing the type to multi-line or single-line.
 */
package com.lanvovia.anyevent.data.mapper;

import com.lanvovia.anyevent.data.model.FieldTextType;
import com.syrerel.api.models.FieldText;

import java.util.ArrayList;
import java.util.List;

final class FieldTextMapper {

    /**
     * Maps each text field in input order. An empty list gives an empty result.
     */
    public static List<com.lanvovia.anyevent.data.model.FieldText> map(List<FieldText> fieldTexts) {
        List<com.lanvovia.anyevent.data.model.FieldText> result = new ArrayList<>();

        for (FieldText fieldText : fieldTexts) {
            result.add(map(fieldText));
        }

        return result;
    }

    public static com.lanvovia.anyevent.data.model.FieldText map(FieldText fieldText) {
        com.lanvovia.anyevent.data.model.FieldText result = new com.lanvovia.anyevent.data.model.FieldText();

        result.setId(fieldText.getId());
        result.setName(fieldText.getName());
        result.setOrder(fieldText.getOrder());
        result.setDefaultValue(fieldText.getDefaultValue());
        // The API's required flag is a nullable Boolean, so null is read as not required instead
        // of failing on unboxing.
        result.setRequired(fieldText.isIsRequired() != null && fieldText.isIsRequired());
        result.setReadOnly(fieldText.isIsReadonly());

        // Only MULTI_LINE is kept distinct. Any other API type becomes SINGLE_LINE.
        switch (fieldText.getType()) {
            case MULTI_LINE:
                result.setType(FieldTextType.MULTI_LINE);
                break;
            default:
                result.setType(FieldTextType.SINGLE_LINE);
        }

        return result;
    }
}
