/*
 * An abstract FastAdapter item that wraps a NoteAttachment and drives the parts every attachment
 * row shares: a remove button shown only when requested, and a sync indicator. Subclasses call
 * super in bindView and unbindView, then fill their own views. Equality requires the same concrete
 * class, AbstractItem's own equality, and equal attachments.
 */
package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.util.ViewUtil;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public abstract class NoteAttachmentViewModel<I extends NoteAttachmentViewModel, VH extends NoteAttachmentViewModel.ViewHolder>
        extends AbstractItem<I, VH>
{
    final NoteAttachment mAttachment;

    /**
     * Defaults to false, so the remove button stays hidden unless withShowRemoveBtn(true) was
     * called.
     */
    private boolean mShowRemoveBtn;

    public NoteAttachmentViewModel(@NonNull NoteAttachment attachment)
    {
        mAttachment = attachment;
    }

    @Override
    public void bindView(@NonNull VH viewHolder, @NonNull List<Object> payloads)
    {
        super.bindView(viewHolder, payloads);

        viewHolder.mIbRemove.setVisibility(mShowRemoveBtn ? View.VISIBLE : View.GONE);

        // Counts as synchronized only when both device timestamps are null; for example, an
        // attachment with a createdOnDevice value shows as not synchronized.
        boolean isSynchronized = mAttachment.getCreatedOnDevice() == null && mAttachment.getModifiedOnDevice() == null;
        ViewUtil.setupSyncView(viewHolder.mIvSync, isSynchronized);
    }

    @Override
    public void unbindView(@NonNull VH viewHolder)
    {
        super.unbindView(viewHolder);

        // Both views are hidden on unbind, and bindView sets them again on the next bind.
        viewHolder.mIbRemove.setVisibility(View.GONE);
        viewHolder.mIvSync.setVisibility(View.GONE);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;

        // Comparing classes keeps a file item and another attachment item unequal even when they
        // wrap the same attachment.
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;

        NoteAttachmentViewModel that = (NoteAttachmentViewModel) o;

        return mAttachment.equals(that.mAttachment);
    }

    @Override
    public int hashCode()
    {
        // Combines the parent hash with the attachment hash, matching the fields that equals
        // checks.
        return super.hashCode() + Objects.hash(mAttachment);
    }

    public String getUrl()
    {
        return mAttachment.getFileUrl();
    }

    /**
     * Changes this instance in place and returns it, without making a copy.
     */
    public I withShowRemoveBtn(boolean show)
    {
        mShowRemoveBtn = show;

        //noinspection unchecked
        return (I) this;
    }

    public NoteAttachment getAttachment()
    {
        return mAttachment;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ivSync)
        ImageView mIvSync;

        @BindView(R.id.ibRemove)
        public ImageButton mIbRemove;

        ViewHolder(@NonNull View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
