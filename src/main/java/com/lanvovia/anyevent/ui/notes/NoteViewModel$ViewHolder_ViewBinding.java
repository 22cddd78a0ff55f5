/*
 * Binds the seven view fields of a note row holder to views found by id under a given source view,
 * and clears them again on unbind. The constructor fills each field through a required lookup that
 * also checks the view's type, so a missing id or a wrong widget class fails at bind time rather
 * than later. Unbind drops the holder reference first and then nulls the same seven fields.
 */
package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class NoteViewModel$ViewHolder_ViewBinding implements Unbinder {
  private NoteViewModel.ViewHolder target;

  @UiThread
  public NoteViewModel$ViewHolder_ViewBinding(NoteViewModel.ViewHolder target, View source) {
    // The reference is kept only so that unbind can later null the same holder's fields.
    this.target = target;

    target.mTvNoteDate = Utils.findRequiredViewAsType(source, R.id.tvNoteDate, "field 'mTvNoteDate'", TextView.class);
    target.mTvNoteAuthor = Utils.findRequiredViewAsType(source, R.id.tvNoteAuthor, "field 'mTvNoteAuthor'", TextView.class);
    target.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvNoteTitle'", TextView.class);
    target.mIvNoteEvent = Utils.findRequiredViewAsType(source, R.id.ivNoteEvent, "field 'mIvNoteEvent'", ImageView.class);
    target.mIvNoteAttachments = Utils.findRequiredViewAsType(source, R.id.ivNoteAttachments, "field 'mIvNoteAttachments'", ImageView.class);
    target.mTvNoteStatus = Utils.findRequiredViewAsType(source, R.id.tvNoteStatus, "field 'mTvNoteStatus'", TextView.class);
    target.mIvSync = Utils.findRequiredViewAsType(source, R.id.ivSync, "field 'mIvSync'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteViewModel.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoteDate = null;
    target.mTvNoteAuthor = null;
    target.mTvNoteTitle = null;
    target.mIvNoteEvent = null;
    target.mIvNoteAttachments = null;
    target.mTvNoteStatus = null;
    target.mIvSync = null;
  }
}
