/*
 * Extends the base attachment holder binding: the parent constructor binds the remove button and
 * sync icon first, then this class binds the icon, name and description views. Unbinding clears
 * the subclass fields and then defers to the parent. Each class keeps its own target field and its
 * own "already cleared" check.
 */
package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class FileAttachmentViewModel$ViewHolder_ViewBinding extends NoteAttachmentViewModel$ViewHolder_ViewBinding {
    private FileAttachmentViewModel.ViewHolder target;

    @UiThread
    public FileAttachmentViewModel$ViewHolder_ViewBinding(FileAttachmentViewModel.ViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        FileAttachmentViewModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvDescription = null;

        // Called last, so the inherited fields are cleared only after this class's own fields, and
        // the parent's separate target check also runs.
        super.unbind();
    }
}
