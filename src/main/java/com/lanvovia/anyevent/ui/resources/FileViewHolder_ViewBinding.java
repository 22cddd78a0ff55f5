/*
 * Performs the view lookups for FileViewHolder. The constructor finds each of the twelve views in
 * the source view by id and stores it in the matching holder field. unbind later nulls those
 * fields again. A binding can be unbound once; a second call finds the target already cleared and
 * throws. The constructor is marked for the UI thread.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class FileViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null also records that the bindings were
   * cleared.
   */
  private FileViewHolder target;

  @UiThread
  public FileViewHolder_ViewBinding(FileViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw, and the
    // quoted field name appears in the error message.
    target.mSpaceSubfolder = Utils.findRequiredViewAsType(source, R.id.spaceSubfolder, "field 'mSpaceSubfolder'", Space.class);
    target.mSpaceSubfolder2 = Utils.findRequiredViewAsType(source, R.id.spaceSubfolder2, "field 'mSpaceSubfolder2'", Space.class);
    target.mCvIconContainer = Utils.findRequiredViewAsType(source, R.id.cvIconContainer, "field 'mCvIconContainer'", CardView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
    // The panel field is a plain View, so this lookup has no type to check against.
    target.mPnlMenu = Utils.findRequiredView(source, R.id.pnlMenu, "field 'mPnlMenu'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
    target.mIvEvent = Utils.findRequiredViewAsType(source, R.id.ivEvent, "field 'mIvEvent'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    target.mFlFeedbackRating = Utils.findRequiredViewAsType(source, R.id.flFeedbackRating, "field 'mFlFeedbackRating'", ViewGroup.class);
    target.mRbFeedbackRating = Utils.findRequiredViewAsType(source, R.id.rbFeedbackRating, "field 'mRbFeedbackRating'", RatingBar.class);
    target.mBtnRate = Utils.findRequiredViewAsType(source, R.id.btnRate, "field 'mBtnRate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileViewHolder target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind stops at this check
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer keeps the row's views reachable
    // through these fields.
    target.mSpaceSubfolder = null;
    target.mSpaceSubfolder2 = null;
    target.mCvIconContainer = null;
    target.mIvIcon = null;
    target.mPnlMenu = null;
    target.mTvName = null;
    target.mTvDescription = null;
    target.mIvEvent = null;
    target.mTvStatus = null;
    target.mFlFeedbackRating = null;
    target.mRbFeedbackRating = null;
    target.mBtnRate = null;
  }
}
