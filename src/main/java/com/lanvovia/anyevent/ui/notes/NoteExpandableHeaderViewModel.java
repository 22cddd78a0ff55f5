/*
 * A notes-specific expandable header that reuses BaseExpandableHeaderViewModel and groups
 * NoteViewModel children. It supplies only the header text and its own ViewHolder type.
 */
package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.base.BaseExpandableHeaderViewModel;

public class NoteExpandableHeaderViewModel
        extends BaseExpandableHeaderViewModel<NoteExpandableHeaderViewModel, NoteExpandableHeaderViewModel.ViewHolder, NoteViewModel>
{
    public NoteExpandableHeaderViewModel(String headerText)
    {
        super(headerText);
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View v)
    {
        return new ViewHolder(v);
    }

    static class ViewHolder extends BaseExpandableHeaderViewModel.ViewHolder
    {
        public ViewHolder(@NonNull View view)
        {
            super(view);
            // Binds any annotated views of the base holder to this row's view.
            ButterKnife.bind(this, view);
        }
    }
}
