/*
 * Base ArrayAdapter for spinners whose drop-down list can use its own theme. The closed spinner
 * row inflates item_spinner with the adapter's context. Drop-down rows inflate
 * item_spinner_dropdown with the inflater from ThemedSpinnerAdapter.Helper, which follows the
 * theme set through setDropDownViewTheme. Both paths end in createViewFromResource, where
 * subclasses bind the item at the given position to the given layout.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ThemedSpinnerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tipmedcom.cony.mobile.R;

import java.util.List;

public abstract class BaseThemedSpinnerAdapter<T> extends ArrayAdapter<T> implements ThemedSpinnerAdapter {

    /**
     * Keeps the drop-down theme. Once a theme is set, getDropDownViewInflater returns an inflater
     * for the themed context; before that, it returns one for the plain context.
     */
    private final Helper mDropDownHelper;

    public BaseThemedSpinnerAdapter(@NonNull Context context, int layoutId, List<T> entities) {
        super(context, layoutId, entities);
        mDropDownHelper = new Helper(context);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        return createViewFromResource(inflater, position, convertView, parent, R.layout.item_spinner);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final LayoutInflater inflater = mDropDownHelper.getDropDownViewInflater();
        return createViewFromResource(inflater, position, convertView, parent, R.layout.item_spinner_dropdown);
    }

    /**
     * Receives the layout to inflate and convertView for reuse, and must return a non-null view.
     */
    protected @NonNull
    abstract View createViewFromResource(@NonNull LayoutInflater inflater, int position,
                                         @Nullable View convertView, @NonNull ViewGroup parent,
                                         @LayoutRes int resource);


    @Override
    public void setDropDownViewTheme(Resources.Theme theme) {
        mDropDownHelper.setDropDownViewTheme(theme);
    }

    @Override
    public Resources.Theme getDropDownViewTheme() {
        return mDropDownHelper.getDropDownViewTheme();
    }

}
