/*
 * Performs the view lookups for FolderViewHolder. The constructor finds the five views in the
 * source view by id and stores them in the holder. unbind nulls them again and throws if it is
 * called a second time.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class FolderViewHolder_ViewBinding implements Unbinder {
  private FolderViewHolder target;

  @UiThread
  public FolderViewHolder_ViewBinding(FolderViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the field name appears
    // in the message.
    target.mSpaceIfSubfolder = Utils.findRequiredViewAsType(source, R.id.spaceIfSubfolder, "field 'mSpaceIfSubfolder'", Space.class);
    target.mIconContainer = Utils.findRequiredViewAsType(source, R.id.cvIconContainer, "field 'mIconContainer'", CardView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mIvCollapsed = Utils.findRequiredViewAsType(source, R.id.ivCollapsed, "field 'mIvCollapsed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, which makes the binding single-use; the check above
    // rejects a repeat call.
    this.target = null;

    target.mSpaceIfSubfolder = null;
    target.mIconContainer = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvCollapsed = null;
  }
}
