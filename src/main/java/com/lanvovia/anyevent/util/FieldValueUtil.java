/*
 * Turns the editor views inside a form container into TextFieldValue and FilterValue entities,
 * builds default values from a FieldsSchema, checks required fields, and keeps a JSON summary of
 * color-filter values on Event and ListItem rows in the requery store. The collecting methods walk
 * the container's direct children and take each editor's field or filter id and its value. They
 * pass these to the private createNew helpers, which look the id up in the schema and return null,
 * so the value is dropped, when there is no match; text is also dropped when empty.
 * validateRequired fills two caller-supplied lists that showMissingRequiredValuesError then uses
 * to mark the matching editors. createStringRepresentationOfFilterValues writes an array of value,
 * color and order objects, and getFilterValuesFromJson reads the same format back.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterType;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.views.BaseFilterEditorView;
import com.lanvovia.anyevent.ui.views.BaseTitledEditorView;
import com.lanvovia.anyevent.ui.views.ErrorView;
import com.lanvovia.anyevent.ui.views.RichTextView;
import com.tipmedcom.cony.mobile.R;

import io.requery.sql.EntityDataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds only static methods and no fields; each method works only on its arguments and on the
 * store passed in, so calls share no state.
 */
public final class FieldValueUtil {

    /**
     * Collects text values for a single module: each BaseTitledEditorView child yields at most one
     * value, tagged with the given moduleId, and other children are skipped. Each editor's value
     * is read with blockingGet, so the calling thread waits until that value is available.
     */
    @NonNull
    public static List<TextFieldValue> getTextFieldValues(@NonNull ViewGroup container, @NonNull FieldsSchema fieldsSchema, @NonNull Conference conference,
                                                          long moduleId, @NonNull String entityId) {
        List<TextFieldValue> values = new ArrayList<>();

        int childrenCount = container.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof BaseTitledEditorView) {
                BaseTitledEditorView editor = (BaseTitledEditorView) child;
                // createNewTextField returns null when the field id is not in the schema or the
                // text is null or empty, so such editors add nothing to the list.
                TextFieldValue value = createNewTextField(fieldsSchema, conference, moduleId, entityId, editor.getFieldText().getId(),
                        editor.getValue().blockingGet());
                if (value != null) {
                    values.add(value);
                }
            }
        }

        return values;
    }

    /**
     * Attendee variant: it always uses the conference's attendee schema rather than a passed one,
     * and for each editor it tries one value with module id -1L and, when moduleId is non-null, a
     * second value for that module. Example: two filled editors with moduleId 7 give four values,
     * two with module -1 and two with module 7; with moduleId null they give two.
     */
    @NonNull
    public static List<TextFieldValue> getTextFieldValues(@NonNull ViewGroup container, @NonNull Conference conference, @Nullable Long moduleId,
                                                          @NonNull String entityId) {
        List<TextFieldValue> values = new ArrayList<>();

        FieldsSchema attendeeFieldsSchema = conference.getAttendeeFieldsSchema();

        int childrenCount = container.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof BaseTitledEditorView) {
                BaseTitledEditorView editor = (BaseTitledEditorView) child;
                Long fieldId = editor.getFieldText().getId();
                String stringValue = editor.getValue().blockingGet();
                // The fieldId and text are read once above and reused for both copies, so both
                // entries always carry the same text.
                TextFieldValue conferenceFieldValue = createNewTextField(attendeeFieldsSchema, conference, -1L, entityId, fieldId, stringValue);
                if (conferenceFieldValue != null) {
                    values.add(conferenceFieldValue);
                }
                if (moduleId != null) {
                    TextFieldValue moduleFieldValue = createNewTextField(attendeeFieldsSchema, conference, moduleId, entityId, fieldId, stringValue);
                    if (moduleFieldValue != null) {
                        values.add(moduleFieldValue);
                    }
                }
            }
        }

        return values;
    }

    /**
     * Filter counterpart: a BaseFilterEditorView may return several selected values, and each
     * becomes a new FilterValue stamped with conference, module, entity and the editor's filter
     * id. Type and order come from the schema filter. Selections whose filter id is missing from
     * the schema are dropped.
     */
    @NonNull
    public static List<FilterValue> getFilterFieldValues(@NonNull ViewGroup container, @NonNull FieldsSchema fieldsSchema, long conferenceId,
                                                         long moduleId, @NonNull String entityId) {
        List<FilterValue> values = new ArrayList<>();

        int childrenCount = container.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof BaseFilterEditorView) {
                BaseFilterEditorView editor = (BaseFilterEditorView) child;
                Long filterId = editor.getFieldFilter().getId();
                List<FilterValue> editorValues = editor.getValue();
                for (FilterValue editorValue : editorValues) {
                    // The editor's own FilterValue is only read; createNewFilterValue builds a new
                    // object, so the editor's list is left unchanged.
                    FilterValue filterValue = createNewFilterValue(fieldsSchema, conferenceId, moduleId, entityId, filterId, editorValue);
                    if (filterValue != null) {
                        values.add(filterValue);
                    }
                }
            }
        }

        return values;
    }

    /**
     * Same pairing as the text variant: attendee schema, one copy with module -1L per selected
     * value, plus one for moduleId when it is non-null. A filter with three selections and a
     * module therefore yields six values.
     */
    @NonNull
    public static List<FilterValue> getFilterFieldValues(@NonNull ViewGroup container, @NonNull Conference conference, @Nullable Long moduleId,
                                                         @NonNull String entityId) {
        List<FilterValue> values = new ArrayList<>();

        FieldsSchema attendeeFieldsSchema = conference.getAttendeeFieldsSchema();
        long conferenceId = conference.getId();

        int childrenCount = container.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof BaseFilterEditorView) {
                BaseFilterEditorView editor = (BaseFilterEditorView) child;
                Long filterId = editor.getFieldFilter().getId();
                List<FilterValue> editorValues = editor.getValue();
                for (FilterValue editorValue : editorValues) {
                    FilterValue conferenceFilterValue = createNewFilterValue(attendeeFieldsSchema, conferenceId, -1L, entityId, filterId, editorValue);
                    if (conferenceFilterValue != null) {
                        values.add(conferenceFilterValue);
                    }
                    if (moduleId != null) {
                        FilterValue moduleFilterValue = createNewFilterValue(attendeeFieldsSchema, conferenceId, moduleId, entityId, filterId, editorValue);
                        if (moduleFilterValue != null) {
                            values.add(moduleFilterValue);
                        }
                    }
                }
            }
        }

        return values;
    }

    /**
     * Returns the first schema filter whose id matches, or null when none does. The comparison
     * uses Objects.equals, so a filter with a null id does not throw here.
     */
    @Nullable
    public static FieldFilter findFieldFilter(@NonNull FieldsSchema fieldsSchema, @NonNull Long id) {
        for (FieldFilter fieldFilter : fieldsSchema.getFilters()) {
            if (Objects.equals(fieldFilter.getId(), id)) {
                return fieldFilter;
            }
        }

        return null;
    }

    /**
     * Copies current choice data (text, sort order, color) and the filter's order onto stored
     * FilterValue rows. It runs one update per choice, matching on choice, conference, module and
     * filter ids. Rows are found by choice id rather than by text, so a renamed choice still
     * updates its stored values. A count of zero is only logged.
     */
    public static void updateFieldValuesChoices(@NonNull Long conferenceId, @NonNull Long moduleId,
                                                @NonNull EntityDataStore<Object> store,
                                                @NonNull List<FieldFilter> fieldFilters) {
        for (FieldFilter fieldFilter : fieldFilters) {
            for (FieldsChoice fieldsChoice : fieldFilter.getChoices()) {
                int updateResult = store.update(FilterValue.class)
                        .set(FilterValue.VALUE, fieldsChoice.getValue())
                        .set(FilterValue.CHOICE_SORT_ORDER, fieldsChoice.getSortOrder())
                        .set(FilterValue.COLOR, fieldsChoice.getColor())
                        .set(FilterValue.FILTER_ORDER, fieldFilter.getOrder())
                        .where(FilterValue.CHOICE_ID.eq(fieldsChoice.getId())
                                .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                                .and(FilterValue.MODULE_ID.eq(moduleId))
                                .and(FilterValue.FILTER_ID.eq(fieldFilter.getId())))
                        .get().value();

                Timber.d("updated %s of FilterValue", updateResult);
            }
        }
    }

    /**
     * Acts only for color filters; any other type returns without touching the store. For every
     * ListItem in the module it rebuilds the JSON summary column from that item's stored color
     * FilterValues across all color filters, not just the one passed. It costs one query and one
     * update per item.
     */
    public static void updateListItemsColorFilterValues(@NonNull Long conferenceId, @NonNull Long moduleId,
                                                        @NonNull EntityDataStore<Object> store,
                                                        @NonNull FieldFilter fieldFilter) {
        if (FieldFilterType.COLOR_FILTER.equals(fieldFilter.getType())) {
            // Items are selected by module id alone; the conference id narrows only the
            // FilterValue query. FilterValue keeps entity ids as strings, hence toString on the
            // item id.
            List<ListItem> items = store.select(ListItem.class).where(ListItem.MODULE_ID.eq(moduleId)).get().toList();
            for (ListItem listItem : items) {
                List<FilterValue> colorFilterValues = store.select(FilterValue.class)
                        .where(FilterValue.ENTITY_ID.eq(listItem.getId().toString()))
                        .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                        .and(FilterValue.MODULE_ID.eq(moduleId))
                        .and(FilterValue.FILTER_TYPE.eq(FilterType.COLOR_FILTER))
                        .get().toList();

                listItem.setFilterValues(createStringRepresentationOfFilterValues(colorFilterValues));
                store.update(listItem);
            }
        }
    }

    /**
     * Same steps as updateListItemsColorFilterValues, applied to the module's Event rows instead
     * of ListItem rows.
     */
    public static void updateEventsColorFilterValues(@NonNull Long conferenceId, @NonNull Long moduleId,
                                                     @NonNull EntityDataStore<Object> store,
                                                     @NonNull FieldFilter fieldFilter) {
        if (FieldFilterType.COLOR_FILTER.equals(fieldFilter.getType())) {
            List<Event> events = store.select(Event.class).where(Event.MODULE_ID.eq(moduleId)).get().toList();
            for (Event event : events) {
                List<FilterValue> colorFilterValues = store.select(FilterValue.class)
                        .where(FilterValue.ENTITY_ID.eq(event.getId().toString()))
                        .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                        .and(FilterValue.MODULE_ID.eq(moduleId))
                        .and(FilterValue.FILTER_TYPE.eq(FilterType.COLOR_FILTER))
                        .get().toList();

                event.setFilterValues(createStringRepresentationOfFilterValues(colorFilterValues));
                store.update(event);
            }
        }
    }

    /**
     * Reads back the summary written by createStringRepresentationOfFilterValues. Only text,
     * color, sort order and the COLOR_FILTER type are restored; ids stay unset.
     */
    @NonNull
    public static List<FilterValue> getFilterValuesFromEvent(@NonNull Event event) {
        return getFilterValuesFromJson(event.getFilterValues());
    }

    /**
     * Same parsing as getFilterValuesFromEvent, applied to the ListItem's stored summary string.
     */
    @NonNull
    public static List<FilterValue> getFilterValuesFromListItem(@NonNull ListItem listItem) {
        return getFilterValuesFromJson(listItem.getFilterValues());
    }

    /**
     * Serializes only COLOR_FILTER entries, in list order. Filtering works on a copy, so the
     * caller's list keeps all its values. A null list gives null, while an empty list or one with
     * no color values gives "[]". Example: one FILTER value and one COLOR_FILTER value "Red" with
     * sort order 2 give a one-element array whose object has value "Red", its color and order 2.
     */
    @Nullable
    public static String createStringRepresentationOfFilterValues(@Nullable List<FilterValue> values) {
        if (values == null) {
            return null;
        }
        List<FilterValue> colorFilterValues = new ArrayList<>(values);
        CollectionUtils.filter(colorFilterValues, item -> FilterType.COLOR_FILTER.equals(item.getFilterType()));
        JSONArray jsonArray = new JSONArray();
        try {
            for (FilterValue filterValue : colorFilterValues) {
                JSONObject json = new JSONObject();
                json.put("value", filterValue.getValue());
                json.put("color", filterValue.getColor());
                json.put("order", filterValue.getChoiceSortOrder());
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        return jsonArray.toString();
    }

    /**
     * Method for handling Activity.onActivityResult from the rich text editor
     *
     * @param data         Intent object, which is passed into the onActivityResult
     * @param fieldsLayout container with fields
     */
    public static void handleRichText(@Nullable Intent data, @NonNull ViewGroup fieldsLayout) {
        // Does nothing when there is no result data. The result bundle carries the edited
        // FieldText, and every RichTextView whose field equals it receives the returned string.
        if (data != null) {
            Bundle bundle = data.getBundleExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_INPUT_DATA");
            FieldText fieldText = bundle.getParcelable("com.lanvovia.anyevent.extras.EXTRA_FIELD");
            int count = fieldsLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = fieldsLayout.getChildAt(i);
                if (child instanceof RichTextView) {
                    RichTextView richTextView = (RichTextView) child;
                    // Matching uses equals on the unparceled FieldText rather than identity, so it
                    // depends on how FieldText defines equality.
                    if (richTextView.getFieldText().equals(fieldText)) {
                        richTextView.setValue(data.getStringExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_VALUE"));
                    }
                }
            }
        }
    }

    /**
     * Method for handling Activity.onActivityResult from the choices editor
     *
     * @param data         Intent object, which is passed into the onActivityResult
     * @param fieldsLayout container with fields
     */
    public static void handleChoices(@Nullable Intent data, @NonNull ViewGroup fieldsLayout) {
        // Does nothing without result data. Otherwise it finds the filter editors whose
        // FieldFilter equals the returned one and gives each of them the returned selection,
        // sorted by choice sort order ascending.
        if (data != null) {
            Bundle bundle = data.getBundleExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_INPUT_DATA");
            FieldFilter fieldFilter = bundle.getParcelable("com.lanvovia.anyevent.extras.EXTRA_FILTER");
            int count = fieldsLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = fieldsLayout.getChildAt(i);
                if (child instanceof BaseFilterEditorView) {
                    BaseFilterEditorView filterEditorView = (BaseFilterEditorView) child;
                    FieldFilter currentFilter = filterEditorView.getFieldFilter();
                    if (currentFilter.equals(fieldFilter)) {
                        ArrayList<FilterValue> filterValues = data.getParcelableArrayListExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_VALUE");
                        // Sorts in place on the list taken from the intent. Example: sort orders
                        // 3, 1, 2 arrive at the view as 1, 2, 3.
                        Collections.sort(filterValues, (lhs, rhs) -> Integer.compare(lhs.getChoiceSortOrder(), rhs.getChoiceSortOrder()));
                        filterEditorView.setValue(filterValues);
                    }
                }
            }
        }
    }

    /**
     * Validate all fields.
     *
     * @param fieldsSchema all fields description object
     * @param textValues   collection with field values
     * @param filterValues collection with filters values
     * @param incomplete   result collection which will contains all required fields without values
     * @return true if all required fields have values and validation was successful
     */
    public static boolean validateRequired(@NonNull FieldsSchema fieldsSchema, @NonNull List<TextFieldValue> textValues,
                                           @NonNull List<FilterValue> filterValues, @NonNull List<FieldText> incomplete,
                                           @NonNull List<FieldFilter> incompleteFilters) {
        // Only fields and filters that are both required and editable are checked. A field counts
        // as filled if any text value references its id, and a filter if any filter value carries
        // its id. Missing entries are appended to the caller's lists, and the result is true only
        // when both lists end up empty, so lists passed in non-empty always make it return false.
        // Values built by getTextFieldValues are never empty, because empty text is dropped there.
        for (FieldText fieldText : fieldsSchema.getFields()) {
            if (fieldText.isRequired() && !fieldText.isReadOnly()) {
                boolean hasValue = false;
                Long fieldId = fieldText.getId();
                for (TextFieldValue value : textValues) {
                    if (value.getField().getId().equals(fieldId)) {
                        hasValue = true;
                        break;
                    }
                }

                if (!hasValue) {
                    incomplete.add(fieldText);
                }
            }
        }

        // Filters are checked only by id, so any one selected choice satisfies a required filter.
        for (FieldFilter fieldFilter : fieldsSchema.getFilters()) {
            if (fieldFilter.isRequired() && !fieldFilter.isReadOnly()) {
                boolean hasValue = false;
                Long filterId = fieldFilter.getId();
                for (FilterValue value : filterValues) {
                    if (value.getFilterId().equals(filterId)) {
                        hasValue = true;
                        break;
                    }
                }

                if (!hasValue) {
                    incompleteFilters.add(fieldFilter);
                }
            }
        }

        return incomplete.isEmpty() && incompleteFilters.isEmpty();
    }

    /**
     * Sets the required-field error string on every editor whose field or filter appears in the
     * incomplete lists. It only sets errors and never clears them on editors that are now
     * complete. The filter check comes first in the else-if.
     */
    public static void showMissingRequiredValuesError(@NonNull Context context, @NonNull ViewGroup fieldsLayout,
                                                      @NonNull List<FieldText> incomplete,
                                                      @NonNull List<FieldFilter> incompleteFilters) {
        int count = fieldsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = fieldsLayout.getChildAt(i);

            if (child instanceof BaseFilterEditorView) {
                BaseFilterEditorView filterEditorView = (BaseFilterEditorView) child;
                if (incompleteFilters.contains(filterEditorView.getFieldFilter())) {
                    filterEditorView.setError(context.getString(R.string.error_field_is_required));
                }
            } else if (child instanceof BaseTitledEditorView) {
                BaseTitledEditorView titledEditorView = (BaseTitledEditorView) child;

                // Titled editors are cast to ErrorView, so any BaseTitledEditorView whose field is
                // in the list must implement it or the cast throws.
                if (incomplete.contains(titledEditorView.getFieldText())) {
                    ((ErrorView) titledEditorView).setError(context.getString(R.string.error_field_is_required));
                }
            }
        }
    }

    /**
     * Builds one fully bound FilterValue for each choice marked default in each schema filter,
     * with conference, module and entity ids set. A filter with two default choices yields two
     * values, and one with none yields nothing.
     */
    @NonNull
    public static List<FilterValue> getDefaultFilterValues(@NonNull Conference conference, @NonNull Long moduleId,
                                                           @NonNull String entityId, @NonNull FieldsSchema schema) {
        List<FilterValue> filterValues = new ArrayList<>();
        for (FieldFilter filter : schema.getFilters()) {
            for (FieldsChoice choice : filter.getChoices()) {
                if (choice.isIsDefault()) {
                    FilterValue value = new FilterValue();
                    value.setConferenceId(conference.getId());
                    value.setModuleId(moduleId);
                    value.setEntityId(entityId);

                    value.setValue(choice.getValue());
                    value.setChoiceId(choice.getId());
                    value.setColor(choice.getColor());
                    value.setChoiceSortOrder(choice.getSortOrder());

                    value.setFilterId(filter.getId());
                    value.setFilterOrder(filter.getOrder());

                    // The schema's filter type maps to the stored FilterType: COLOR_FILTER for
                    // color filters and FILTER for all others.
                    if (FieldFilterType.COLOR_FILTER.equals(filter.getType())) {
                        value.setFilterType(FilterType.COLOR_FILTER);
                    } else {
                        value.setFilterType(FilterType.FILTER);
                    }

                    filterValues.add(value);
                }
            }
        }

        return filterValues;
    }

    /**
     * Wraps the field's default value with no conference, module or entity set, and still returns
     * a value when that default is null.
     */
    @NonNull
    public static TextFieldValue getDefaultTextFieldValue(@NonNull FieldText field) {
        TextFieldValue value = new TextFieldValue();
        value.setValue(field.getDefaultValue());
        value.setField(field);
        return value;
    }

    /**
     * Unbound variant: only filter id, choice data and filter order are set. Conference, module,
     * entity and filter type are not set here.
     */
    @NonNull
    public static List<FilterValue> getDefaultFilterFieldValues(@NonNull FieldFilter filter) {
        List<FilterValue> filterValues = new ArrayList<>();
        for (FieldsChoice choice : filter.getChoices()) {
            if (choice.isIsDefault()) {
                FilterValue value = new FilterValue();
                value.setFilterId(filter.getId());
                value.setValue(choice.getValue());
                value.setChoiceId(choice.getId());
                value.setColor(choice.getColor());
                value.setChoiceSortOrder(choice.getSortOrder());
                value.setFilterOrder(filter.getOrder());
                filterValues.add(value);
            }
        }
        return filterValues;
    }

    /**
     * Only fields with a non-null default produce a value. An empty-string default still produces
     * one, unlike createNewTextField, which drops empty text.
     */
    @NonNull
    public static List<TextFieldValue> getDefaultTextFieldValues(@NonNull Conference conference, @NonNull Long moduleId,
                                                                 @NonNull String entityId, @NonNull FieldsSchema schema) {
        List<TextFieldValue> textFieldValues = new ArrayList<>();
        for (FieldText field : schema.getFields()) {
            String defaultValue = field.getDefaultValue();
            if (defaultValue != null) {
                TextFieldValue value = new TextFieldValue();
                value.setConference(conference);
                value.setModuleId(moduleId);
                value.setEntityId(entityId);
                value.setField(field);
                value.setValue(defaultValue);
                textFieldValues.add(value);
            }
        }
        return textFieldValues;
    }

    /**
     * @param choice the choice to get color for
     * @return color int value or {@code null} if choice is not for color filter
     */
    @Nullable
    public static Integer getChoiceColor(@NonNull FieldsChoice choice) {
        // The type is read through the choice's parent filter, so the choice must have its filter
        // set.
        return FieldFilterType.COLOR_FILTER.equals(choice.getFilter().getType()) ? choice.getColor() : null;
    }

    /**
     * @param value the value to get color for
     * @return color int value or {@code null} if the choice of the value is not for color filter
     */
    @Nullable
    public static Integer getChoiceColor(@NonNull FilterValue value) {
        // Uses the type stored on the value itself rather than looking up the schema filter.
        return FilterType.COLOR_FILTER.equals(value.getFilterType()) ? value.getColor() : null;
    }

    /**
     * Joins the values' names together and returns the result as a {@link String}
     *
     * @param filterValues the values to join together
     * @return a {@link String}, that is a result of joining values together
     */
    @NonNull
    public static String joinNamesAsString(@NonNull List<FilterValue> filterValues) {
        // Takes each value's text in list order and hands it, with the ", " separator, to
        // StringsUtil.join.
        return StringsUtil.join(", ", CollectionUtils.collect(filterValues, FilterValue::getValue));
    }

    @NonNull
    private static List<FilterValue> getFilterValuesFromJson(@Nullable String jsonString) {
        List<FilterValue> values = new ArrayList<>();

        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONArray array = new JSONArray(jsonString);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    FilterValue value = new FilterValue();
                    value.setValue(object.getString("value"));
                    value.setColor(object.getInt("color"));
                    value.setChoiceSortOrder(object.getInt("order"));
                    value.setFilterType(FilterType.COLOR_FILTER);
                    values.add(value);
                }
            } catch (JSONException e) {
                Timber.e(e);
            }
        }

        return values;
    }

    /**
     * Returns a new value bound to conference, module and entity for the first schema field with
     * the given id, if the text is non-empty. It returns null when the id is absent or the text is
     * null or empty. Example: a matching id 5 with "" gives null. Ids are compared with
     * Long.equals, so boxed ids match by value.
     */
    private static TextFieldValue createNewTextField(@NonNull FieldsSchema fieldsSchema, @NonNull Conference conference,
                                                     long moduleId, @NonNull String entityId, @NonNull Long fieldId,
                                                     @Nullable String value) {
        for (FieldText fieldText : fieldsSchema.getFields()) {
            if (fieldText.getId().equals(fieldId)) {
                if (!TextUtils.isEmpty(value)) {
                    TextFieldValue textFieldValue = new TextFieldValue();
                    textFieldValue.setValue(value);
                    textFieldValue.setField(fieldText);
                    textFieldValue.setConference(conference);
                    textFieldValue.setModuleId(moduleId);
                    textFieldValue.setEntityId(entityId);

                    return textFieldValue;
                }
            }
        }

        return null;
    }

    /**
     * Copies text, color, sort order and choice id from the editor's value into a new entity bound
     * to the given ids, and fills type and order from the matching schema filter. It returns null
     * when the filter id is not in the schema. The source value is not modified.
     */
    private static FilterValue createNewFilterValue(@NonNull FieldsSchema fieldsSchema, long conferenceId,
                                                    long moduleId, @NonNull String entityId, @NonNull Long filterId,
                                                    @NonNull FilterValue value) {
        for (FieldFilter fieldFilter : fieldsSchema.getFilters()) {
            if (fieldFilter.getId().equals(filterId)) {
                FilterValue filterValue = new FilterValue();
                filterValue.setConferenceId(conferenceId);
                filterValue.setModuleId(moduleId);

                filterValue.setFilterId(filterId);
                filterValue.setEntityId(entityId);

                filterValue.setValue(value.getValue());
                filterValue.setColor(value.getColor());
                filterValue.setChoiceSortOrder(value.getChoiceSortOrder());
                filterValue.setChoiceId(value.getChoiceId());

                // The type comes from the schema filter, not from the incoming value, so a stale
                // type on the editor's value is replaced.
                filterValue.setFilterType(FieldFilterType.COLOR_FILTER.equals(fieldFilter.getType()) ?
                        FilterType.COLOR_FILTER : FilterType.FILTER);
                filterValue.setFilterOrder(fieldFilter.getOrder());

                return filterValue;
            }
        }

        return null;
    }
}
