/*
 * Builds the app's FieldsSchema from the API schema by converting its text fields and filters with
 * FieldTextMapper and FieldFilterMapper and appending them to the new schema's own lists.
 */
package com.lanvovia.anyevent.data.mapper;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsSchema;

import java.util.List;

public final class FieldsSchemaMapper {

    public static FieldsSchema map(com.syrerel.api.models.FieldsSchema fieldsSchema) {

        List<FieldText> fields = FieldTextMapper.map(fieldsSchema.getFields());

        List<FieldFilter> filters = FieldFilterMapper.map(fieldsSchema.getFilters());

        FieldsSchema schema = new FieldsSchema();
        schema.getFields().addAll(fields);
        schema.getFilters().addAll(filters);

        return schema;
    }
}
