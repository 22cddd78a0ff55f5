/*
 * Builds and styles the Android views behind event screens, based on a schema of custom text
 * fields and choice filters. One path renders stored values as display rows: createFieldsViews
 * merges them with read-only defaults, sorts everything by schema order, groups it by field id and
 * adds one view per group to the container. A second path, createEditorViews, sorts the schema's
 * fields and filters and adds an editor or a disabled display view for each one. The remaining
 * helpers style single widgets: reminder rows, attendance icons, note status labels, update
 * counters, indicators, fonts, card flips and resource lookups. Colors and fonts come from
 * PaletteHolder's palette, read fresh on each call, and the class keeps no state beyond its two
 * comparators.
 */
package com.lanvovia.anyevent.util;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldTextType;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.base.TagViewModel;
import com.lanvovia.anyevent.ui.resources.FileViewModel;
import com.lanvovia.anyevent.ui.resources.FolderViewModel;
import com.lanvovia.anyevent.ui.resources.ResourceViewModel;
import com.lanvovia.anyevent.ui.views.BaseFilterEditorView;
import com.lanvovia.anyevent.ui.views.BaseTitledEditorView;
import com.lanvovia.anyevent.ui.views.ColorFilterEditorView;
import com.lanvovia.anyevent.ui.views.PlainTextTitledEditorView;
import com.lanvovia.anyevent.ui.views.RichTextView;
import com.lanvovia.anyevent.ui.views.TextFilterEditorView;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;
import com.galderen.utils.Maps;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * A holder of static helpers only, so it is final. Every method works on views or models passed in
 * and returns nothing it keeps.
 */
@SuppressWarnings("unused")
public final class ViewUtil {

    /**
     * Adds read-only display rows for a record's stored field values to the container, in schema
     * order. Both value collections must be present, or nothing is added. Each group of values
     * sharing an id yields at most one view.
     */
    public static void createFieldsViews(@NonNull final ViewGroup container,
                                         @NonNull final FieldsSchema schema,
                                         @Nullable final List<TextFieldValue> textValues,
                                         @Nullable final Collection<FilterValue> filterValues) {
        if (textValues == null || filterValues == null) return;

        // The merged list is already sorted, so the LinkedHashMap grouping keeps groups in schema
        // order.
        final ArrayList<Object> values = generateFieldValue(schema, textValues, filterValues);
        for (final Map.Entry<Long, List<Object>> entry : groupByFieldId(values).entrySet()) {
            Object item;
            // The type of the group's first element decides how the whole group is rendered;
            // groups are never empty because each one is created by adding an element.
            if ((item = entry.getValue().get(0)) instanceof TextFieldValue) {
                addTextFieldViewToContainer(container,
                        false,
                        getFieldName(((TextFieldValue) item).getField()),
                        ((TextFieldValue) item).getValue());
            } else {
                // A filter value whose filter is not in the schema is skipped and produces no
                // view.
                final FieldFilter filter = FieldValueUtil.findFieldFilter(schema, ((FilterValue) item).getFilterId());
                if (filter != null) {
                    @SuppressWarnings("unchecked")
                    final List<FilterValue> filValues = (List<FilterValue>) CollectionUtils.collect(entry.getValue(),
                            object -> (FilterValue) object);
                    // Choices are shown in their own sort order. For example, values with choice
                    // orders 3, 1, 2 end up listed as 1, 2, 3.
                    Collections.sort(filValues, (lhs, rhs) ->
                            Integer.compare(lhs.getChoiceSortOrder(), rhs.getChoiceSortOrder()));
                    addFilterViewToContainer(container, false, filter, filValues);
                }
            }
        }
    }


    /**
     * Collects one flat list of text and filter values, mixed as Object, covering every field the
     * schema declares. Values for ids the schema does not list are dropped.
     */
    @NonNull
    private static ArrayList<Object> generateFieldValue(@NonNull final FieldsSchema schema,
                                                        @NonNull final List<TextFieldValue> textValues,
                                                        @NonNull final Collection<FilterValue> filterValues) {
        final ArrayList<Object> result = new ArrayList<>();
        final List<FieldText> customFields = schema.getFields();
        final List<FieldFilter> fieldFilters = schema.getFilters();

        // A read-only field with no stored value gets its default. An editable field with no
        // stored value adds nothing, so no view is made for it.
        for (final FieldText fieldText : customFields) {
            // Matching is by field id. If several stored values share an id, find returns the
            // first one.
            final TextFieldValue textValue = IterableUtils.find(textValues, object ->
                    object.getField().getId().equals(fieldText.getId()));
            if (fieldText.isReadOnly() && textValue == null) {
                result.add(FieldValueUtil.getDefaultTextFieldValue(fieldText));
            } else if (textValue != null) {
                result.add(textValue);
            }
        }
        for (final FieldFilter fieldFilter : fieldFilters) {
            // Each filter works on a fresh copy, because CollectionUtils.filter removes
            // non-matching elements in place and must not touch the caller's collection.
            final List<FilterValue> filValues = new ArrayList<>(filterValues);
            CollectionUtils.filter(filValues,
                    object -> object.getFilterId().equals(fieldFilter.getId()));
            // Read-only filters without stored choices fall back to their default choices.
            // Editable filters contribute only what is stored, which may be nothing.
            if (fieldFilter.isReadOnly() && filValues.isEmpty()) {
                result.addAll(FieldValueUtil.getDefaultFilterFieldValues(fieldFilter));
            } else {
                result.addAll(filValues);
            }
        }

        // Collections.sort is stable, so values whose orders are equal keep insertion order. Text
        // values come before filter values at the same order.
        Collections.sort(result, FIELDS_COMPARATOR_BY_VALUES);
        return result;
    }

    /**
     * Orders text values and filter values together by schema order: a text value uses its field's
     * order and a filter value its filter order. For example, text order 2 and filter order 1
     * place the filter first. Any other pair of types compares as equal.
     */
    private static final Comparator FIELDS_COMPARATOR_BY_VALUES = (lhs, rhs) -> {
        if (lhs instanceof TextFieldValue && rhs instanceof TextFieldValue) {
            return (((TextFieldValue) lhs).getField().getOrder())
                    .compareTo(((TextFieldValue) rhs).getField().getOrder());
        }
        if (lhs instanceof TextFieldValue && rhs instanceof FilterValue) {
            return (((TextFieldValue) lhs).getField().getOrder())
                    .compareTo(((FilterValue) rhs).getFilterOrder());
        }
        if (lhs instanceof FilterValue && rhs instanceof TextFieldValue) {
            return (((FilterValue) lhs).getFilterOrder())
                    .compareTo(((TextFieldValue) rhs).getField().getOrder());
        }
        if (lhs instanceof FilterValue && rhs instanceof FilterValue) {
            return ((FilterValue) lhs).getFilterOrder().compareTo(((FilterValue) rhs).getFilterOrder());
        }
        return 0;
    };

    /**
     * Fills the container with one editor per schema field and filter, in schema order. Stored
     * values pre-fill the editors. The listeners are handed to the editors so clicks reach the
     * caller. It does nothing if the schema or either value list is null.
     */
    public static void createEditorViews(@NonNull final ViewGroup container,
                                         @Nullable final FieldsSchema schema,
                                         @Nullable final List<TextFieldValue> textValues,
                                         @Nullable final List<FilterValue> filterValues,
                                         @Nullable final RichTextView.OnClickListener textListener,
                                         @Nullable final BaseFilterEditorView.OnClickListener filterListener) {
        if (schema == null || textValues == null || filterValues == null) return;

        // Objects of other types cannot occur, since generateFields only collects FieldText and
        // FieldFilter entries.
        for (final Object field : generateFields(schema)) {
            if (field instanceof FieldText) {
                prepareTextCustomFieldForEditor(container,
                        (FieldText) field,
                        textValues,
                        textListener);
            } else if (field instanceof FieldFilter) {
                prepareFilterCustomFieldForEditor(container,
                        (FieldFilter) field,
                        filterValues,
                        filterListener);
            }
        }
    }

    /**
     * A read-only text field gets a disabled display row showing its default value, and any stored
     * value is not looked at. An editable field gets an editor pre-filled with its stored value.
     */
    private static void prepareTextCustomFieldForEditor(@NonNull final ViewGroup container,
                                                        @NonNull final FieldText field,
                                                        @Nullable final List<TextFieldValue> textValues,
                                                        @Nullable final RichTextView.OnClickListener textListener) {
        // Read only
        if (field.isReadOnly()) {
            final TextFieldValue textValue = FieldValueUtil.getDefaultTextFieldValue(field);
            addTextFieldViewToContainer(container,
                    true,
                    ViewUtil.getFieldName(field),
                    textValue.getValue());

        } else {
            final TextFieldValue textValue = IterableUtils.find(textValues,
                    object -> object.getField().getId().equals(field.getId()));

            // A field with no stored value starts empty rather than null.
            addTextEditorToContainer(container, field, textValue != null ?
                    textValue.getValue() : "", textListener);
        }
    }

    /**
     * Picks the choices for one filter and adds either a disabled display view or an editor for
     * it. Read-only filters always show their defaults. Editable ones show only the stored values
     * whose filter id matches.
     */
    private static void prepareFilterCustomFieldForEditor(@NonNull final ViewGroup container,
                                                          @NonNull final FieldFilter field,
                                                          @NonNull final List<FilterValue> filterValues,
                                                          @Nullable final BaseFilterEditorView.OnClickListener filterListener) {
        final List<FilterValue> values;
        if (field.isReadOnly()) {
            values = new ArrayList<>(FieldValueUtil.getDefaultFilterFieldValues(field));
        } else {
            // Copied before filtering, because CollectionUtils.filter removes elements in place
            // and the caller's list is shared across every filter.
            values = new ArrayList<>(filterValues);
            CollectionUtils.filter(values, object -> object.getFilterId().equals(field.getId()));
        }
        Collections.sort(values, (lhs, rhs) -> Integer.compare(lhs.getChoiceSortOrder(), rhs.getChoiceSortOrder()));
        // Read only
        if (field.isReadOnly()) {
            // An empty value list adds no view here, because addFilterViewToContainer returns
            // early on empty input.
            addFilterViewToContainer(container,
                    true,
                    field,
                    values);
        } else {
            addFilterEditorToContainer(container, field, values, filterListener);
        }
    }

    /**
     * Returns the schema's text fields and filters in one list sorted by their order. A null field
     * or filter list is treated as empty.
     */
    @NonNull
    private static ArrayList<Object> generateFields(@NonNull final FieldsSchema schema) {
        final ArrayList<Object> result = new ArrayList<>();
        if (schema.getFields() != null) {
            result.addAll(schema.getFields());
        }
        if (schema.getFilters() != null) {
            result.addAll(schema.getFilters());
        }
        Collections.sort(result, FIELDS_COMPARATOR_BY_FIELDS);
        return result;
    }

    /**
     * Same ordering as FIELDS_COMPARATOR_BY_VALUES, but applied to the schema definitions. A
     * FieldText at order 1 precedes a FieldFilter at order 2, whatever their types.
     */
    private static final Comparator FIELDS_COMPARATOR_BY_FIELDS = (lhs, rhs) -> {
        if (lhs instanceof FieldText && rhs instanceof FieldText) {
            return ((FieldText) lhs).getOrder().compareTo(((FieldText) rhs).getOrder());
        }
        if (lhs instanceof FieldText && rhs instanceof FieldFilter) {
            return ((FieldText) lhs).getOrder().compareTo(((FieldFilter) rhs).getOrder());
        }
        if (lhs instanceof FieldFilter && rhs instanceof FieldText) {
            return ((FieldFilter) lhs).getOrder().compareTo(((FieldText) rhs).getOrder());
        }
        if (lhs instanceof FieldFilter && rhs instanceof FieldFilter) {
            return ((FieldFilter) lhs).getOrder().compareTo(((FieldFilter) rhs).getOrder());
        }
        return 0;
    };

    /**
     * Fills a reminder row with text and icon. Both are tinted with linesColor. A null reminder
     * shows the "none" text and the crossed icon.
     */
    public static void setupEventReminderView(@NonNull final Context context,
                                              @NonNull final ViewGroup item,
                                              final int linesColor,
                                              @Nullable final Long reminderInMinutes) {
        final TextView tvReminder = item.findViewById(R.id.tvEventReminder);
        final ImageView view = item.findViewById(R.id.ivEventReminder);
        tvReminder.setTextColor(linesColor);
        view.setColorFilter(linesColor);
        final String value;
        if (reminderInMinutes == null) {
            view.setImageResource(R.drawable.ic_alert_no_small_24dp);
            tvReminder.setText(R.string.event_reminder_value_none);
        } else {
            // Values under an hour are shown in minutes. From 60 upward they are shown in whole
            // hours using integer division, so 90 shows 1 hour and 150 shows 2.
            if (reminderInMinutes < 60) {
                value = context.getString(R.string.event_reminder_value_minutes, reminderInMinutes);
            } else {
                value = context.getString(R.string.event_reminder_value_hour, reminderInMinutes.intValue() / 60);
            }
            view.setImageResource(R.drawable.ic_alert_small_24dp);
            tvReminder.setText(value);
        }
    }

    /**
     * Sets the attendance icon tinted with the palette's primary color. The status is stored in
     * the view's tag under attendingViewStatus, so click handlers can read back which state the
     * icon shows.
     */
    public static void setupEventAttendingView(@NonNull final ImageView view,
                                               @NonNull final AttendingViewStatus status) {
        view.setColorFilter(PaletteHolder.getPalette().getPrimaryColor());
        view.setTag(R.id.attendingViewStatus, status);
        // Mapping: ATTEND shows the add icon, REQUEST the pending icon and UNATTEND the added
        // icon. The default branch repeats the ATTEND icon.
        switch (status) {
            case ATTEND:
                view.setImageResource(R.drawable.ic_agenda_add_24dp);
                break;
            case REQUEST:
                view.setImageResource(R.drawable.ic_agenda_pending_24dp);
                break;
            case UNATTEND:
                view.setImageResource(R.drawable.ic_agenda_added_24dp);
                break;
            default:
                view.setImageResource(R.drawable.ic_agenda_add_24dp);
                break;
        }
    }

    /**
     * Shows a colored label for statuses sent to admin, to publish, or published. Both publish
     * statuses share the published label. Any other status hides the label with INVISIBLE, so it
     * keeps its layout space.
     */
    public static void setupNoteStatusView(@NonNull final Context context,
                                           @NonNull final TextView statusView,
                                           @NonNull final NoteStatus status) {
        switch (status) {
            case STATUSSENTTOADMIN:
                setSentToAdminLabel(context, statusView);
                break;
            case STATUS_TO_PUBLISH:
            case STATUSPUBLISHED:
                setPublishLabel(context, statusView);
                break;
            default:
                statusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a card background that switches between palette colors on selection. The selected
     * state has a light accent fill with an accent stroke. Otherwise the card has a secondary fill
     * with a primary stroke, and both strokes use stroke_size.
     */
    @NonNull
    public static StateListDrawable getEventCardSelectableBackground(@NonNull final Context context) {
        final GradientDrawable selectedDrawable = new GradientDrawable();
        final Palette palette = PaletteHolder.getPalette();
        selectedDrawable.setColor(palette.getLightAccentColor());
        final int strokeSize = context.getResources().getDimensionPixelSize(R.dimen.stroke_size);
        selectedDrawable.setStroke(strokeSize, palette.getAccentColor());
        final GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setColor(palette.getSecondaryColor());
        defaultDrawable.setStroke(strokeSize, palette.getPrimaryColor());
        final StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added after the selected state or selection would never show.
        selector.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        selector.addState(new int[]{}, defaultDrawable);
        return selector;
    }

    @NonNull
    public static TextDrawable createNamePlaceholder(@NonNull final Attendee attendee) {
        return ViewUtil.createNamePlaceholder(attendee.getFirstName(), attendee.getLastName());
    }

    @NonNull
    public static TextDrawable createNamePlaceholder(@Nullable final String... names) {
        final int color = PaletteHolder.getPalette().getSecondaryColor();
        return TextDrawable.builder().beginConfig()
                .textColor(ColorUtil.getLightOrDarkColor(color))
                .endConfig()
                .buildRound(StringsUtil.extractInitials(names), color);
    }

    /**
     * Shows count as a round badge to the right of the text. The view's context supplies the size
     * and padding dimensions.
     */
    public static void addUpdateCounterToTextView(@NonNull final TextView textView,
                                                  final int count,
                                                  @ColorInt final int textColor,
                                                  @ColorInt final int backgroundColor) {
        final Context context = textView.getContext();
        // A zero count clears all four compound drawables, including any left, top or bottom ones,
        // and returns before building a badge.
        if (count == 0) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        final TextDrawable roundUpdates = TextDrawable.builder().beginConfig().textColor(textColor).endConfig()
                .buildRound(Integer.toString(count),
                        backgroundColor);
        final int iconSize = context.getResources().getDimensionPixelSize(R.dimen.updates_count_size);
        final int iconMargin = context.getResources().getDimensionPixelSize(R.dimen.updates_count_margin);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set
        // first or the badge would have no size.
        roundUpdates.setBounds(0, 0, iconSize, iconSize);
        textView.setCompoundDrawablePadding(iconMargin);
        textView.setCompoundDrawables(null, null, roundUpdates, null);
    }

    /**
     * Searches resources depth-first, descending into folders that have sub-items, for the file
     * whose id matches update. It copies the description, status and local file onto that item and
     * notifies the adapter that the item changed. Returns true on the first match, or false if no
     * file matches.
     */
    public static boolean findAndUpdateFileViewModel(@NonNull final FileViewModel update,
                                                     @NonNull final List<ResourceViewModel> resources,
                                                     @NonNull final FastItemAdapter<ResourceViewModel> adapter) {
        for (final ResourceViewModel resource : resources) {
            if (resource instanceof FolderViewModel) {
                if (((FolderViewModel) resource).getSubItems() != null) {
                    // A match inside a folder stops the whole search at once, so each call updates
                    // at most one item.
                    if (findAndUpdateFileViewModel(update, ((FolderViewModel) resource)
                            .getSubItems(), adapter)) {
                        return true;
                    }
                }
            } else if (resource instanceof FileViewModel) {
                final FileViewModel file = (FileViewModel) resource;
                if (file.getFile().getId().equals(update.getFile().getId())) {
                    file.withDescription(update.getDescription());
                    file.getFile().setStatus(update.getFile().getStatus());
                    file.getFile().setLocalFile(update.getFile().getLocalFile());

                    final int adapterPosition = adapter.getAdapterPosition(resource);
                    adapter.notifyAdapterItemChanged(adapterPosition);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A synced item hides the sync icon with GONE. Otherwise the icon is shown as a sync
     * indicator.
     */
    public static void setupSyncView(@NonNull final ImageView syncIcon,
                                     final boolean sync) {
        if (sync) {
            syncIcon.setVisibility(View.GONE);
        } else {
            setupIndicatorView(syncIcon, R.drawable.ic_sync_14dp);
        }
    }

    /**
     * The view's background must be a LayerDrawable with indicator and triangle layers. The
     * indicator layer is replaced with drawableRes, the triangle is tinted with the palette's
     * primary color, and the view is made visible.
     */
    public static void setupIndicatorView(@NonNull final ImageView indicatorImageView,
                                          @DrawableRes final int drawableRes) {
        // mutate gives this view its own drawable state, so replacing a layer and tinting do not
        // change other views built from the same resource.
        final LayerDrawable triangleDrawable = (LayerDrawable) indicatorImageView
                .getBackground().mutate();
        final Drawable foregroundDrawable = indicatorImageView.getContext().getDrawable(drawableRes);
        triangleDrawable.setDrawableByLayerId(R.id.indicator, foregroundDrawable);
        ThemeManager.tintDrawable(triangleDrawable.findDrawableByLayerId(R.id.triangle),
                PaletteHolder.getPalette().getPrimaryColor());
        indicatorImageView.setVisibility(View.VISIBLE);
    }

    public static void customizeTextViews(@NonNull final View view) {
        customizeTextViews(view, null);
    }

    /**
     * Applies the palette font to TextViews. With no text and a ViewGroup, it walks the whole
     * subtree, recursing into every non-TextView child. With text given, it styles only the views
     * whose displayed text matches.
     */
    public static void customizeTextViews(@NonNull final View view,
                                          @Nullable final CharSequence text) {
        // The recursion re-enters through the one-argument overload, so text stays null all the
        // way down.
        if (text == null && view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            final int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = viewGroup.getChildAt(i);
                if (child instanceof TextView) {
                    ThemeManager.applyFont((TextView) child, PaletteHolder.getPalette().getFont());
                } else {
                    customizeTextViews(child);
                }
            }
            return;
        }

        final ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches on the displayed text.
        view.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);

        for (final View singleView : views) {
            if (singleView instanceof TextView) {
                ThemeManager.applyFont((TextView) singleView, PaletteHolder.getPalette().getFont());
            }
        }
    }

    /**
     * Runs a card flip by playing an in-animation and an out-animation together. With
     * showBackFirst, back turns in from the left while front turns out to the right. Otherwise
     * front turns in from the right while back turns out to the left.
     */
    public static void flipView(@NonNull final Context context,
                                @NonNull final View back,
                                final View front,
                                final boolean showBackFirst) {
        if (showBackFirst) {
            final AnimatorSet flipInAnimation = (AnimatorSet) AnimatorInflater
                    .loadAnimator(context, R.animator.card_flip_left_in);
            flipInAnimation.setTarget(back);
            final AnimatorSet flipOutAnimation = (AnimatorSet) AnimatorInflater
                    .loadAnimator(context, R.animator.card_flip_right_out);
            flipOutAnimation.setTarget(front);
            // Wrapping both sets in one AnimatorSet starts them at the same moment, so the two
            // faces stay in step.
            final AnimatorSet flipStartAnimation = new AnimatorSet();
            flipStartAnimation.playTogether(flipInAnimation, flipOutAnimation);
            flipStartAnimation.start();
        } else {
            final AnimatorSet flipInAnimation = (AnimatorSet) AnimatorInflater
                    .loadAnimator(context, R.animator.card_flip_right_in);
            flipInAnimation.setTarget(front);
            final AnimatorSet flipOutAnimation = (AnimatorSet) AnimatorInflater
                    .loadAnimator(context, R.animator.card_flip_left_out);
            flipOutAnimation.setTarget(back);
            final AnimatorSet flipStartAnimation = new AnimatorSet();
            flipStartAnimation.playTogether(flipInAnimation, flipOutAnimation);
            flipStartAnimation.start();
        }
    }

    /**
     * Looks up a drawable by resource name in the app package and shows it. getIdentifier returns
     * 0 for an unknown name, in which case the image and visibility are left as they were.
     */
    public static void findAndShowImageResource(@NonNull final Context context,
                                                @NonNull final ImageView imageView,
                                                @NonNull final String imageName) {
        final int imageRes = context.getResources().getIdentifier(imageName,
                "drawable",
                context.getPackageName());
        if (imageRes > 0) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void findAndShowStringResource(@NonNull final Context context,
                                                 @NonNull final TextView textView,
                                                 @NonNull final String textResName) {
        findAndShowStringResource(context, textView, textResName, false);
    }

    /**
     * Looks up a string by resource name and shows it, either as plain text or parsed as HTML when
     * fromHtml is set. An unknown name returns 0 and leaves the view untouched.
     */
    public static void findAndShowStringResource(@NonNull final Context context,
                                                 @NonNull final TextView textView,
                                                 @NonNull final String textResName,
                                                 final boolean fromHtml) {
        final int stringRes = context.getResources().getIdentifier(textResName,
                "string",
                context.getPackageName());
        if (stringRes > 0) {
            if (fromHtml) {
                textView.setText(StringsUtil.fromHtml(context.getString(stringRes)));
            } else {
                textView.setText(stringRes);
            }
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the hint color of a TextInputLayout for both focused and unfocused states by writing
     * its private fields. It then calls updateLabelState(true) so the label redraws with the new
     * colors.
     */
    public static void setHintColor(@NonNull final TextInputLayout layout,
                                    @ColorInt final int hintColor) {
        try {
            final Field focusedTextColor = TextInputLayout.class.getDeclaredField("mFocusedTextColor");
            focusedTextColor.setAccessible(true);
            // One empty state set matches every state, so this list gives hintColor in every
            // state.
            final int[][] states = new int[][]{
                    new int[]{}
            };
            final int[] colors = new int[]{
                    hintColor
            };
            final ColorStateList csl = new ColorStateList(states, colors);
            focusedTextColor.set(layout, csl);

            final Field mDefaultTextColor = TextInputLayout.class.getDeclaredField("mDefaultTextColor");
            mDefaultTextColor.setAccessible(true);
            mDefaultTextColor.set(layout, csl);

            Method m = TextInputLayout.class.getDeclaredMethod("updateLabelState", boolean.class);
            m.setAccessible(true);
            m.invoke(layout, true);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Recolors a circular icon in place. The image must be a LayerDrawable holding an icon layer
     * and a circle layer, which the casts rely on.
     */
    public static void setupCircleImageView(@NonNull final ImageView iconView) {
        final Palette palette = PaletteHolder.getPalette();
        final int primaryColor = palette.getPrimaryColor();
        final int secondaryColor = palette.getSecondaryColor();

        final LayerDrawable drawable = (LayerDrawable) iconView.getDrawable();
        // SRC_IN keeps the icon's shape and replaces its pixels with the primary color.
        drawable.findDrawableByLayerId(android.support.v4.R.id.icon)
                .setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        final GradientDrawable background = (GradientDrawable)
                drawable.findDrawableByLayerId(R.id.circle);
        background.setColor(secondaryColor);
    }

    /**
     * Turns an arrow-style view to 90 degrees when the collapse icon should show, or back to 0
     * otherwise. It animates from the current rotation or snaps at once.
     */
    public static void switchCollapseIcon(@NonNull final View view,
                                          final boolean showCollapseIcon,
                                          final boolean animate) {
        if (showCollapseIcon) {
            if (animate) {
                ViewCompat.animate(view).rotation(90).start();
            } else {
                view.setRotation(90);
            }
        } else {
            if (animate) {
                ViewCompat.animate(view).rotation(0).start();
            } else {
                view.setRotation(0);
            }
        }
    }

    /**
     * Groups sorted values by field or filter id. The LinkedHashMap keeps the first-seen order,
     * which is the sorted schema order, and Maps.put files each object under its id.
     */
    @NonNull
    private static Map<Long, List<Object>> groupByFieldId(@NonNull final ArrayList<Object> results) {
        final Map<Long, List<Object>> groupByFiledId = new LinkedHashMap<>();
        Long fieldId;
        for (final Object object : results) {
            if (object instanceof TextFieldValue) {
                fieldId = ((TextFieldValue) object).getField().getId();
                Maps.put(groupByFiledId, fieldId, object);
            }
            if (object instanceof FilterValue) {
                fieldId = ((FilterValue) object).getFilterId();
                Maps.put(groupByFiledId, fieldId, object);
            }
        }
        return groupByFiledId;
    }

    /**
     * Adds one display view for a filter's choices. Color filters become a chip list and other
     * filters a comma-style text of joined names. An empty list adds nothing.
     */
    private static void addFilterViewToContainer(@NonNull final ViewGroup container,
                                                 final boolean disabled,
                                                 @NonNull final FieldFilter filter,
                                                 @NonNull final List<FilterValue> values) {
        if (values.isEmpty()) {
            return;
        }
        final Context context = container.getContext();
        final String title = filter.getName();
        View filterView;
        if (filter.getType().equals(FieldFilterType.COLOR_FILTER)) {
            // Each choice becomes a TagViewModel, and the adapter owns this new list.
            final FastItemAdapter<TagViewModel> adapter = new FastItemAdapter<>();
            @SuppressWarnings("unchecked")
            final List<TagViewModel> items = (List<TagViewModel>) CollectionUtils.collect(values,
                    object -> new TagViewModel(object));
            adapter.setNewList(items);
            final ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context).build();

            final RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            // Chips always flow left to right.
            ViewCompat.setLayoutDirection(recyclerView, ViewCompat.LAYOUT_DIRECTION_LTR);
            recyclerView.setLayoutManager(chipsLayoutManager);
            recyclerView.setAdapter(adapter);
            // Spaces chips with a right gap of margin_2x and a bottom gap of margin, so wrapped
            // rows of chips do not touch.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    final Resources resources = parent.getContext().getResources();
                    outRect.right = resources.getDimensionPixelSize(R.dimen.margin_2x);
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.margin);
                }
            });
            filterView = createColorChoiceFilter(context, title, recyclerView, disabled);
        } else {
            filterView = createTextChoiceFilter(context, title, FieldValueUtil.joinNamesAsString(values), disabled);
        }
        container.addView(filterView);
    }

    /**
     * Adds a display row only when there is text. Null or empty values produce no view, so blank
     * fields vanish from the screen.
     */
    private static void addTextFieldViewToContainer(@NonNull final ViewGroup container,
                                                    final boolean disabled,
                                                    @NonNull final String title,
                                                    @Nullable final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        container.addView(createTextFieldView(container.getContext(), title, text, disabled));
    }

    /**
     * Titles are shown in upper case. StringUtils.upperCase returns null for a null name, which
     * createTextFieldView then leaves unset.
     */
    private static String getFieldName(@NonNull FieldText fieldText) {
        return StringUtils.upperCase(fieldText.getName());
    }

    /**
     * Inflates a multiline field row without a parent, so the container applies its own layout
     * params when it is added. The value is parsed as HTML and then linkified.
     */
    private static View createTextFieldView(@NonNull final Context context,
                                            @Nullable final String title,
                                            @Nullable final String text,
                                            final boolean disabled) {
        final View root = LayoutInflater.from(context).inflate(R.layout.item_multiline_text_field
                , null);

        final TextView titleView = root.findViewById(R.id.tvFieldTitle);
        final TextView valueView = root.findViewById(R.id.tvFieldValue);
        // Read only
        if (titleView != null && title != null) {
            titleView.setText(title);
            if (disabled) {
                titleView.setTextColor(PaletteHolder.getPalette().getDisabledStateColor());
            }
        }

        if (valueView != null && text != null) {
            final SpannableString spannableText = new SpannableString(StringsUtil.fromHtml(text));
            valueView.setText(spannableText);
            StringsUtil.linkify(valueView, true, true);
        }

        return root;
    }

    /**
     * Inflates the color-choice row and puts colorsFilter inside its llFilter layout. A disabled
     * row gets the palette's disabled color on its title only.
     */
    private static View createColorChoiceFilter(@NonNull final Context context,
                                                @Nullable final String title,
                                                @Nullable final View colorsFilter,
                                                final boolean disabled) {
        final View root = LayoutInflater.from(context).inflate(R.layout.item_color_choice_filter, null);

        final TextView titleView = root.findViewById(R.id.tvFilterTitle);
        if (titleView != null && title != null) {
            titleView.setText(title);
            if (disabled) {
                titleView.setTextColor(PaletteHolder.getPalette().getDisabledStateColor());
            }
        }

        if (colorsFilter != null) {
            final ViewGroup layout = root.findViewById(R.id.llFilter);
            layout.addView(colorsFilter);
        }

        return root;
    }

    /**
     * Inflates the text-choice row with the title and the joined choice names. As with the other
     * rows, disabled only changes the title color.
     */
    @NonNull
    private static View createTextChoiceFilter(@NonNull final Context context,
                                               @Nullable final String title,
                                               @Nullable final String text,
                                               final boolean disabled) {
        final View root = LayoutInflater.from(context).inflate(R.layout.item_text_choice_filter, null);

        final TextView titleView = root.findViewById(R.id.tvFilterTitle);
        final TextView valueView = root.findViewById(R.id.tvFilterValue);

        // Read only
        if (titleView != null && title != null) {
            titleView.setText(title);
            if (disabled) {
                titleView.setTextColor(PaletteHolder.getPalette().getDisabledStateColor());
            }
        }

        if (valueView != null && text != null) {
            valueView.setText(text);
        }

        return root;
    }

    /**
     * Adds a text editor padded with margin vertically and activity_horizontal_margin
     * horizontally, so editors line up with the screen's content edges.
     */
    private static void addTextEditorToContainer(@NonNull final ViewGroup container,
                                                 @NonNull final FieldText fieldText,
                                                 @Nullable final String text,
                                                 @Nullable final RichTextView.OnClickListener listener) {
        final Context context = container.getContext();
        final View editorView = createTextEditor(context, fieldText, text, listener);

        final Resources resources = context.getResources();
        final int verticalPadding = (int) resources.getDimension(R.dimen.margin);
        final int horizontalPadding = (int) resources.getDimension(R.dimen.activity_horizontal_margin);
        editorView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        container.addView(editorView);
    }

    /**
     * SINGLE_LINE fields get a plain editor with a primary-colored hint. Every other type,
     * including a null type, gets a rich text view that forwards clicks to listener. Both then
     * receive the field, an upper-case title, the required marker and the initial value.
     */
    private static View createTextEditor(@NonNull final Context context,
                                         @NonNull final FieldText fieldText,
                                         @Nullable final String text,
                                         @Nullable final RichTextView.OnClickListener listener) {
        BaseTitledEditorView fieldView;
        if (FieldTextType.SINGLE_LINE.equals(fieldText.getType())) {
            final PlainTextTitledEditorView plainEditor = new PlainTextTitledEditorView(context);
            fieldView = plainEditor;
            final Palette palette = PaletteHolder.getPalette();
            plainEditor.setHintColor(palette.getPrimaryColor());
        } else {
            final RichTextView richEditor = new RichTextView(context);
            fieldView = richEditor;
            richEditor.setOnViewClickListener(listener);
        }

        fieldView.setFieldText(fieldText);
        fieldView.setTitle(getFieldName(fieldText));
        fieldView.showRequired(fieldText.isRequired());
        fieldView.setValue(text);
        return fieldView;
    }

    /**
     * Same padding rule as addTextEditorToContainer, applied to a filter editor.
     */
    private static void addFilterEditorToContainer(@NonNull final ViewGroup container,
                                                   @NonNull final FieldFilter filter,
                                                   @NonNull final List<FilterValue> values,
                                                   @Nullable final BaseFilterEditorView.OnClickListener listener) {
        final Context context = container.getContext();
        final View editorView = createFilterEditor(context, filter, values, listener);

        final Resources resources = context.getResources();
        final int verticalPadding = (int) resources.getDimension(R.dimen.margin);
        final int horizontalPadding = (int) resources.getDimension(R.dimen.activity_horizontal_margin);
        editorView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        container.addView(editorView);
    }

    /**
     * COLOR_FILTER uses the color editor, and any other type uses the text editor. The listener is
     * attached in both cases.
     */
    @NonNull
    private static View createFilterEditor(@NonNull final Context context,
                                           @NonNull final FieldFilter filter,
                                           @NonNull final List<FilterValue> values,
                                           @Nullable final BaseFilterEditorView.OnClickListener listener) {
        final BaseFilterEditorView fieldView;
        if (FieldFilterType.COLOR_FILTER.equals(filter.getType())) {
            fieldView = new ColorFilterEditorView(context);
        } else {
            fieldView = new TextFilterEditorView(context);
        }

        fieldView.setFieldFilter(filter);
        fieldView.setTitle(filter.getName());
        fieldView.showRequired(filter.isRequired());
        fieldView.setValue(values);
        fieldView.setOnViewClickListener(listener);
        return fieldView;
    }

    /**
     * Shows the sent-to-admin label, passing its text color and background color to ThemeManager
     * to tint the label's shape.
     */
    private static void setSentToAdminLabel(@NonNull final Context context,
                                            @NonNull final TextView viewLabel) {
        viewLabel.setVisibility(View.VISIBLE);
        viewLabel.setText(R.string.notes_status_sent_to_admin);
        final int color = ContextCompat.getColor(context, R.color.notes_status_sent_to_admin_text);
        ThemeManager.tintShapeWithStroke(context, viewLabel, color,
                ContextCompat.getColor(context, R.color.notes_status_sent_to_admin_bg));
        viewLabel.setTextColor(color);
    }

    /**
     * Shows the published label. The same background color is passed for both tint arguments.
     */
    private static void setPublishLabel(@NonNull final Context context,
                                        @NonNull final TextView viewLabel) {
        viewLabel.setVisibility(View.VISIBLE);
        viewLabel.setText(R.string.notes_status_published);
        viewLabel.setTextColor(ContextCompat.getColor(context, R.color.notes_status_published_text));
        final int color = ContextCompat.getColor(context, R.color.notes_status_published_bg);
        ThemeManager.tintShapeWithStroke(context, viewLabel, color, color);
    }

    /**
     * The attendance icon states that setupEventAttendingView draws, each mapped to one drawable.
     */
    public enum AttendingViewStatus {
        ATTEND,
        REQUEST,
        UNATTEND
    }
}
