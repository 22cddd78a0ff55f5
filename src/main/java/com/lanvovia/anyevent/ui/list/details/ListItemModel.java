/*
 * Holds one list item together with its filter values and text field values, gathered from
 * separate sources into the single object that the details screen renders. The item is required,
 * while either collection may be null. All three fields are set once in the constructor, and the
 * class exposes only getters.
 */
package com.lanvovia.anyevent.ui.list.details;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import java.util.Collection;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ListItemModel {

    @NonNull
    private ListItem mListItem;
    @Nullable
    private Collection<FilterValue> mFilterCollection;
    @Nullable
    private List<TextFieldValue> mTextFieldValues;

    /**
     * The parameter order matches the presenter's zip (item, then filters, then text fields),
     * which lets ListItemModel::new serve as its combiner.
     */
    public ListItemModel(@NonNull ListItem listItem,
                         @Nullable Collection<FilterValue> filterCollection,
                         @Nullable List<TextFieldValue> textFieldValues) {
        this.mListItem = listItem;
        this.mFilterCollection = filterCollection;
        this.mTextFieldValues = textFieldValues;
    }

    @Nullable
    public List<TextFieldValue> getTextFieldValues() {
        return mTextFieldValues;
    }

    @NonNull
    public ListItem getListItem() {
        return mListItem;
    }

    @Nullable
    public Collection<FilterValue> getFilterCollection() {
        return mFilterCollection;
    }
}
