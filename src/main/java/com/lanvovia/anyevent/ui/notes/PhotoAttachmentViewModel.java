/*
 * Shows one photo note attachment as a list row. bindView runs the base binding, colours the image
 * background and the placeholder from the current palette, and starts a Glide load of the
 * attachment's file URL into the row's image. unbindView clears that load so that a recycled row
 * does not receive a stale image. The layout id, type id and holder factory tell the list which
 * layout to inflate and how to wrap it, and the type id keeps photo rows apart from other
 * attachment rows.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

public class PhotoAttachmentViewModel extends NoteAttachmentViewModel<PhotoAttachmentViewModel, PhotoAttachmentViewModel.ViewHolder> {

    public PhotoAttachmentViewModel(@NonNull NoteAttachment attachment) {
        super(attachment);
    }

    @Override
    public void bindView(@NonNull PhotoAttachmentViewModel.ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);

        Palette palette = PaletteHolder.getPalette();
        holder.mIvPhoto.setBackgroundColor(palette.getSecondaryColor());

        Context context = holder.itemView.getContext();
        // getDrawable may return null, so tinting is guarded and Glide then gets a null
        // placeholder.
        Drawable placeholder = context.getDrawable(R.drawable.ic_resource_image_24dp);
        if (placeholder != null) {
            placeholder.setTint(palette.getPrimaryColor());
        }
        String imageUrl = mAttachment.getFileUrl();
        // A null or empty URL starts no load.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideApp.with(context)
                    .load(imageUrl)
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mIvPhoto);
        }
    }

    @Override
    public void unbindView(@NonNull PhotoAttachmentViewModel.ViewHolder holder) {
        super.unbindView(holder);

        GlideApp.with(holder.itemView).clear(holder.mIvPhoto);
    }

    @Override
    @NonNull
    public PhotoAttachmentViewModel.ViewHolder getViewHolder(@NonNull View view) {
        return new PhotoAttachmentViewModel.ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_note_photo_attachment;
    }

    @Override
    public int getType() {
        return R.id.photoAttachment;
    }

    static class ViewHolder extends NoteAttachmentViewModel.ViewHolder {

        @BindView(R.id.ivPhoto)
        ImageView mIvPhoto;

        ViewHolder(@NonNull View view) {
            super(view);
            // Binding after the superclass constructor fills mIvPhoto for this holder's view.
            ButterKnife.bind(this, view);
        }
    }
}
