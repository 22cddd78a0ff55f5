/*
 * A selectable list row for one note tag. bindView writes the tag text and gives the row a
 * selectable background tinted with the current palette's accent color, and unbindView clears the
 * text so the holder can be reused. Two rows are equal only when the superclass also treats them
 * as equal and their tag strings match, which keeps equals and hashCode consistent.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.mikepenz.fastadapter.commons.utils.FastAdapterUIUtils;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class NoteTagViewModel extends AbstractItem<NoteTagViewModel, NoteTagViewModel.ViewHolder> {

    private final String mNoteTag;

    public NoteTagViewModel(@NonNull String noteTag) {
        mNoteTag = noteTag;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvTag.setText(mNoteTag);

        // The background is rebuilt on every bind, so a palette change shows on rows bound
        // afterwards.
        final Context context = holder.itemView.getContext();
        final int accentColor = PaletteHolder.getPalette().getAccentColor();
        ViewCompat.setBackground(holder.itemView,
                FastAdapterUIUtils.getSelectableBackground(context, accentColor, true));
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Clearing the text keeps a recycled holder from briefly showing the previous tag.
        holder.mTvTag.setText(null);
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NoteTagViewModel that = (NoteTagViewModel) o;
        return Objects.equals(mNoteTag, that.mNoteTag);
    }

    @Override
    public int hashCode() {
        // Adds the superclass hash to the tag hash, matching the two parts that equals checks.
        return super.hashCode() + Objects.hash(mNoteTag);
    }

    public String getNoteTag() {
        return mNoteTag;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_note_tag;
    }

    /**
     * The item type the adapter uses to tell row kinds apart.
     */
    @Override
    public int getType() {
        return R.id.noteTag;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTag)
        TextView mTvTag;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
