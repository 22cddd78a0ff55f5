/*
 * Binds the photo view of a photo attachment row on top of the base attachment bindings. The
 * constructor lets the superclass bind its views first and then finds ivPhoto. unbind clears that
 * field and then delegates, so the superclass clears its own fields.
 */
package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class PhotoAttachmentViewModel$ViewHolder_ViewBinding extends NoteAttachmentViewModel$ViewHolder_ViewBinding {
  private PhotoAttachmentViewModel.ViewHolder target;

  @UiThread
  public PhotoAttachmentViewModel$ViewHolder_ViewBinding(PhotoAttachmentViewModel.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoAttachmentViewModel.ViewHolder target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;

    super.unbind();
  }
}
