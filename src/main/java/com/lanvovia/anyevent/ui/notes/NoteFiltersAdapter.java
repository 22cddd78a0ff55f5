/*
 * A spinner adapter over the notes_filter string array that can hide its second and third entries
 * in the dropdown. Use one of the create factories, which load the array and set the row layouts.
 * The show flags can be changed later, and the change shows up the next time dropdown rows are
 * built.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tipmedcom.cony.mobile.R;

class NoteFiltersAdapter extends ArrayAdapter<CharSequence>
{
    private boolean mShowMyNotes;

    private boolean mShowPublishedNotes;

    /**
     * Private so that instances come from create, which loads the filter labels from resources.
     */
    private NoteFiltersAdapter(@NonNull Context context, @NonNull CharSequence[] objects,
                               boolean showMyNotes, boolean showPublishedNotes)
    {
        super(context, R.layout.item_spinner, objects);
        setDropDownViewResource();

        mShowMyNotes = showMyNotes;
        mShowPublishedNotes = showPublishedNotes;
    }

    public static NoteFiltersAdapter create(@NonNull Context context)
    {
        // Both filters start visible.
        return create(context, true, true);
    }

    public static NoteFiltersAdapter create(@NonNull Context context, boolean showMyNotes, boolean showPublishedNotes)
    {
        Resources res = context.getResources();
        CharSequence[] objects = res.getTextArray(R.array.notes_filter);

        return new NoteFiltersAdapter(context, objects, showMyNotes, showPublishedNotes);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        View view;

        // && binds tighter than ||, so position 1 hides when my-notes is off and position 2 hides
        // when published notes are off; position 0 is always shown.
        if (position == 1 && !mShowMyNotes || position == 2 && !mShowPublishedNotes)
        {
            // A hidden entry still needs a row, so a zero-height GONE view takes its place in the
            // dropdown.
            TextView textView = new TextView(getContext());
            textView.setHeight(0);
            textView.setVisibility(View.GONE);

            view = textView;
        }
        else
        {
            // Passing null instead of convertView stops a recycled zero-height placeholder from
            // being reused as a visible row.
            view = super.getDropDownView(position, null, parent);
        }

        // This runs for every row built, visible or hidden.
        parent.setVerticalScrollBarEnabled(false);

        return view;
    }

    /**
     * Does not call notifyDataSetChanged, so an open dropdown keeps its current rows until it is
     * rebuilt.
     */
    public void setShowMyNotes(boolean showMyNotes)
    {
        mShowMyNotes = showMyNotes;
    }

    public void setShowPublishedNotes(boolean showPublishedNotes)
    {
        mShowPublishedNotes = showPublishedNotes;
    }

    private void setDropDownViewResource()
    {
        setDropDownViewResource(R.layout.item_spinner_dropdown);
    }
}
