/*
 * Spinner adapter for FieldFilter choices that shows each filter's name in the standard
 * android.R.id.text1 text view of the layout supplied by the themed base adapter.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.ui.base.BaseThemedSpinnerAdapter;

import java.util.List;

public class FiltersAdapter extends BaseThemedSpinnerAdapter<FieldFilter> {
    public FiltersAdapter(@NonNull Context context,
            @NonNull List<FieldFilter> filters) {
        // The 0 resource means the layout comes from the base class through the layoutRes argument
        // below, not from this constructor.
        super(context, 0, filters);
    }

    @NonNull
    @Override
    protected View createViewFromResource(@NonNull LayoutInflater inflater, int position, @Nullable View convertView,
            @NonNull ViewGroup parent, @LayoutRes int layoutRes) {
        // Recycled rows are reused; only a missing row inflates the layout.
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        TextView nameTextView = convertView.findViewById(android.R.id.text1);
        FieldFilter filter = getItem(position);
        nameTextView.setText(filter.getName());

        return convertView;
    }
}
