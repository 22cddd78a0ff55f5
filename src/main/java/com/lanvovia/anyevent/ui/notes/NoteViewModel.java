/*
 * Presents one note as a child row under an expandable header, filling a recycled holder with
 * title, optional author, date, status, event and attachment icons and a sync indicator. The note
 * and its has-event flag are fixed in the constructor, while the show-date flag, the show-author
 * flag and the click listener are set afterwards through chained setters. bindView writes every
 * view from these values, and unbindView puts the holder back into a blank, mostly hidden state so
 * that the next bind starts clean. Equality and hash use the note and the three flags, and the
 * list identifier is built from them.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Parent is the header row this item hangs under; it must be expandable, a sub-item holder and
 * clickable for the expandable adapter to manage it.
 */
public class NoteViewModel<Parent extends IItem & IExpandable & ISubItem & IClickable> extends AbstractExpandableItem<Parent, NoteViewModel.ViewHolder, NoteViewModel<Parent>> {

    private final Note mNote;
    private final boolean mHasEvent;

    private boolean mShowDate;
    private boolean mShowAuthor;
    /**
     * Optional and settable after construction; the click handler registered in the constructor
     * reads it at click time, so a late withOnClickListener call still takes effect.
     */
    private OnItemClickListener mOnClickListener;

    public NoteViewModel(@NonNull Note note, boolean hasEvent) {
        mNote = note;
        mHasEvent = hasEvent;

        // Returning false leaves the click unconsumed, so the adapter's other click handling still
        // runs after the listener is told.
        withOnItemClickListener((v, adapter, item, position) -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(NoteViewModel.this);
            }
            return false;
        });
    }

    @Override
    public long getIdentifier() {
        // Without a parent the id is the item's own hash; with a parent the parent's hash is mixed
        // in, so the same note shown under two different headers normally gets two different ids.
        Parent parent = getParent();
        return parent == null ? hashCode() : Objects.hash(parent, this);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        holder.mTvNoteTitle.setText(mNote.getTitle());

        Context context = holder.itemView.getContext();
        // If the author is to be shown but the note has none, visibility is left untouched, which
        // after unbindView means INVISIBLE; INVISIBLE rather than GONE keeps the row layout
        // stable.
        if (mShowAuthor) {
            Attendee author = mNote.getAuthor();
            if (author != null) {
                holder.mTvNoteAuthor.setVisibility(View.VISIBLE);
                holder.mTvNoteAuthor.setText(context.getString(R.string.note_author_format_name,
                        author.getFirstName(), author.getLastName()));
            }
        } else {
            holder.mTvNoteAuthor.setVisibility(View.INVISIBLE);
        }

        bindIcons(holder);
        bindDate(context, holder);
        ViewUtil.setupNoteStatusView(context, holder.mTvNoteStatus, mNote.getStatus());

        // The copy is needed because CollectionUtils.filter removes elements in place; filtering
        // the note's own list would drop its attachments. A null attachment list becomes empty.
        List<NoteAttachment> attachments = new ArrayList<>(CollectionUtils.emptyIfNull(mNote.getAttachments()));
        CollectionUtils.filter(attachments, attachment ->
                attachment.getCreatedOnDevice() != null || attachment.getModifiedOnDevice() != null);
        // Synced when neither the note nor any of its attachments has local changes
        boolean isSynced = !(mNote.getCreatedOnDevice() != null || mNote.getModifiedOnDevice() != null
                || !attachments.isEmpty());
        // Example: a note with no device stamps but one attachment carrying a modified-on-device
        // stamp leaves that attachment in the list, so isSynced is false.
        ViewUtil.setupSyncView(holder.mIvSync, isSynced);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);

        // Every view bindView may change is reset here, so a recycled holder shows nothing from
        // its previous note even where bindView skips a view, such as the author when the note has
        // none.
        holder.mTvNoteDate.setText(null);

        holder.mTvNoteTitle.setText(null);

        holder.mTvNoteAuthor.setText(null);
        holder.mTvNoteAuthor.setVisibility(View.INVISIBLE);

        holder.mTvNoteStatus.setText(null);
        holder.mTvNoteStatus.setVisibility(View.INVISIBLE);

        holder.mIvNoteEvent.setVisibility(View.GONE);
        holder.mIvNoteAttachments.setVisibility(View.GONE);
        holder.mIvSync.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_note;
    }

    @Override
    public int getType() {
        return R.id.note;
    }

    @Override
    public boolean equals(Object o) {
        // The click listener takes no part in equality, so two models for the same note and flags
        // compare equal whatever listeners they carry.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NoteViewModel<?> that = (NoteViewModel<?>) o;
        return Objects.equals(mNote, that.mNote)
                && mHasEvent == that.mHasEvent
                && mShowAuthor == that.mShowAuthor
                && mShowDate == that.mShowDate;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mNote, mHasEvent, mShowAuthor, mShowDate);
    }

    /**
     * The setters return this for chaining, typed as a raw NoteViewModel.
     */
    public NoteViewModel withOnClickListener(@Nullable OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public NoteViewModel withShowDate(boolean showDate) {
        mShowDate = showDate;
        return this;
    }

    public NoteViewModel withShowAuthor(boolean showAuthor) {
        mShowAuthor = showAuthor;
        return this;
    }

    @NonNull
    public Note getNote() {
        return mNote;
    }

    /**
     * Only attachments without a deleted-on-device stamp count here, so a note whose attachments
     * are all marked deleted shows no attachment icon; both icons are then tinted with the current
     * palette's primary colour.
     */
    private void bindIcons(@NonNull ViewHolder holder) {
        List<NoteAttachment> attachments = new ArrayList<>();
        List<NoteAttachment> noteAttachments = mNote.getAttachments();
        if (noteAttachments != null) {
            for (NoteAttachment attachment : noteAttachments) {
                if (attachment.getDeletedOnDevice() == null) {
                    attachments.add(attachment);
                }
            }
        }

        holder.mIvNoteAttachments.setVisibility(attachments.isEmpty() ? View.GONE : View.VISIBLE);
        holder.mIvNoteEvent.setVisibility(mHasEvent ? View.VISIBLE : View.GONE);

        int primaryColor = PaletteHolder.getPalette().getPrimaryColor();
        holder.mIvNoteEvent.setColorFilter(primaryColor);
        holder.mIvNoteAttachments.setColorFilter(primaryColor);
    }

    /**
     * With mShowDate the modified timestamp is formatted as date and time using the pattern string
     * from R.string.note_date; otherwise only its local time is shown. Either branch needs
     * getModified() to be non-null.
     */
    private void bindDate(@NonNull Context context, @NonNull ViewHolder holder) {
        String date;
        if (mShowDate) {
            String formatModel = context.getString(R.string.note_date);
            date = DateUtil.formatDateTime(context, mNote.getModified(), formatModel);
        } else {
            date = DateUtil.formatLocalTime(context, mNote.getModified().toLocalTime());
        }

        holder.mTvNoteDate.setText(date);
    }

    public interface OnItemClickListener {

        void onClick(@NonNull NoteViewModel noteViewModel);

    }

    /**
     * Fields are package-visible because the generated binding class assigns them directly when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNoteDate)
        TextView mTvNoteDate;
        @BindView(R.id.tvNoteAuthor)
        TextView mTvNoteAuthor;
        @BindView(R.id.tvNoteTitle)
        TextView mTvNoteTitle;
        @BindView(R.id.ivNoteEvent)
        ImageView mIvNoteEvent;
        @BindView(R.id.ivNoteAttachments)
        ImageView mIvNoteAttachments;
        @BindView(R.id.tvNoteStatus)
        TextView mTvNoteStatus;
        @BindView(R.id.ivSync)
        ImageView mIvSync;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
