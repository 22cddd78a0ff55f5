package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

/**
 * Binds the remove button and sync icon shared by every attachment holder.
 */
public class NoteAttachmentViewModel$ViewHolder_ViewBinding implements Unbinder {
    private NoteAttachmentViewModel.ViewHolder target;

    @UiThread
    public NoteAttachmentViewModel$ViewHolder_ViewBinding(NoteAttachmentViewModel.ViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in every attachment layout, or binding throws.
        target.mIbRemove = Utils.findRequiredViewAsType(source, R.id.ibRemove, "field 'mIbRemove'", ImageButton.class);
        target.mIvSync = Utils.findRequiredViewAsType(source, R.id.ivSync, "field 'mIvSync'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteAttachmentViewModel.ViewHolder target = this.target;
        // Unbinding twice throws; subclasses reach this last through super.unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbRemove = null;
        target.mIvSync = null;
    }
}
