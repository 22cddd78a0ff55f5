/*
 * A FastAdapter item for one PDF or video attachment. bindView lets the parent set the remove
 * button and sync icon, then fills in the file name, a description built from the formatted size,
 * and an icon chosen by MIME type and tinted from the shared palette. unbindView clears the text
 * fields so recycled rows don't keep old data. The nested ViewHolder must be built from a layout
 * that holds both this class's views and the parent's.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.FileUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

public class FileAttachmentViewModel extends NoteAttachmentViewModel<FileAttachmentViewModel, FileAttachmentViewModel.ViewHolder>
{
    public FileAttachmentViewModel(@NonNull NoteAttachment attachment)
    {
        super(attachment);
    }

    @Override
    public void bindView(@NonNull ViewHolder viewHolder, @NonNull List<Object> payloads)
    {
        super.bindView(viewHolder, payloads);

        // The parent bindView must run first so the remove and sync views are set before the
        // file-specific fields.
        viewHolder.mTvName.setText(mAttachment.getFileName());

        Context context = viewHolder.itemView.getContext();

        // Formats the byte count as a short, locale-aware size string, which becomes the argument
        // to the description format string.
        String fileSize = Formatter.formatShortFileSize(context, mAttachment.getSizeInBytes());
        String mimeType = mAttachment.getMimeType();
        int textRes = 0, iconRes = 0;

        // The MIME type picks both the wording and the icon, so the PDF and video branches each
        // set textRes and iconRes together.
        if (FileUtil.isPdfFile(mimeType))
        {
            textRes = R.string.note_detail_description_pdf;
            iconRes = R.drawable.ic_resource_pdf_24p;
        }
        else if (FileUtil.isVideoFile(mimeType))
        {
            textRes = R.string.note_detail_description_video;
            iconRes = R.drawable.ic_resource_video_24dp;
        }

        String fileDescription = context.getString(textRes, fileSize);
        viewHolder.mTvDescription.setText(fileDescription);

        Palette palette = PaletteHolder.getPalette();

        viewHolder.mIvIcon.setImageResource(iconRes);
        // The palette comes from a global holder, so every file row uses the same primary tint for
        // the icon and secondary colour behind it.
        viewHolder.mIvIcon.setColorFilter(palette.getPrimaryColor());
        viewHolder.mIvIcon.setBackgroundColor(palette.getSecondaryColor());
    }

    @Override
    public void unbindView(@NonNull ViewHolder viewHolder)
    {
        super.unbindView(viewHolder);

        // The icon is not reset here because bindView always sets it again.
        viewHolder.mTvName.setText(null);
        viewHolder.mTvDescription.setText(null);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v)
    {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.item_note_file_attachment;
    }

    @Override
    public int getType()
    {
        // FastAdapter uses this id to tell item kinds apart, so it must differ from the ids of
        // other item types in the same list.
        return R.id.fileAttachment;
    }


    static class ViewHolder extends NoteAttachmentViewModel.ViewHolder
    {
        @BindView(R.id.ivIcon)
        ImageView mIvIcon;

        @BindView(R.id.tvName)
        TextView mTvName;

        @BindView(R.id.tvDescription)
        TextView mTvDescription;

        ViewHolder(@NonNull View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
