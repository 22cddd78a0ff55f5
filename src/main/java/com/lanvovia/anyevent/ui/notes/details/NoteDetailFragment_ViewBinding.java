/*
 * Binds NoteDetailFragment's view fields and its event-panel click for Butter Knife. The
 * constructor first lets the base class bind its views, then looks up each required view in
 * source. unbind clears the same fields and the listener, then calls the base unbind, so each side
 * handles only its own views.
 */
package com.lanvovia.anyevent.ui.notes.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.notes.BaseNoteFragment_ViewBinding;
import com.tipmedcom.cony.mobile.R;

public class NoteDetailFragment_ViewBinding extends BaseNoteFragment_ViewBinding {
  /**
   * Set to null by unbind; its state tells whether this binding has already been cleared.
   */
  private NoteDetailFragment target;

  private View pnlContentView;

  @UiThread
  public NoteDetailFragment_ViewBinding(final NoteDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTvNoteDate = Utils.findRequiredViewAsType(source, R.id.tvNoteDate, "field 'mTvNoteDate'", TextView.class);
    target.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvNoteTitle'", TextView.class);
    target.mTvNoteTags = Utils.findRequiredViewAsType(source, R.id.tvNoteTags, "field 'mTvNoteTags'", TextView.class);
    target.mTvScheduleModuleName = Utils.findRequiredViewAsType(source, R.id.tvScheduleModuleName, "field 'mTvScheduleModuleName'", TextView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'mTvEventName'", TextView.class);
    target.mTvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'mTvEventDate'", TextView.class);
    target.mTvNoteContentTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteContentTitle, "field 'mTvNoteContentTitle'", TextView.class);
    target.mTvNoteContent = Utils.findRequiredViewAsType(source, R.id.tvNoteContent, "field 'mTvNoteContent'", TextView.class);
    target.mFlNoteEvent = Utils.findRequiredViewAsType(source, R.id.flEvent, "field 'mFlNoteEvent'", FrameLayout.class);
    // pnlContent is both the mLlNoteEvent field and the click target, so the view is kept in
    // pnlContentView for removing the listener later.
    View view = Utils.findRequiredView(source, R.id.pnlContent, "field 'mLlNoteEvent' and method 'onEventClick'");
    target.mLlNoteEvent = Utils.castView(view, R.id.pnlContent, "field 'mLlNoteEvent'", LinearLayout.class);
    pnlContentView = view;
    // The debouncing listener drops clicks that come right after one just handled, so a quick
    // double tap calls onEventClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick();
      }
    });
    target.mTvNoteAuthor = Utils.findRequiredViewAsType(source, R.id.tvNoteAuthor, "field 'mTvNoteAuthor'", TextView.class);
    target.mTvNoteStatus = Utils.findRequiredViewAsType(source, R.id.tvNoteStatus, "field 'mTvNoteStatus'", TextView.class);
    target.mLlEventReminder = Utils.findRequiredViewAsType(source, R.id.llEventReminder, "field 'mLlEventReminder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoteDetailFragment target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoteDate = null;
    target.mTvNoteTitle = null;
    target.mTvNoteTags = null;
    target.mTvScheduleModuleName = null;
    target.mTvEventName = null;
    target.mTvEventDate = null;
    target.mTvNoteContentTitle = null;
    target.mTvNoteContent = null;
    target.mFlNoteEvent = null;
    target.mLlNoteEvent = null;
    target.mTvNoteAuthor = null;
    target.mTvNoteStatus = null;
    target.mLlEventReminder = null;

    // The click listener is removed so the view no longer calls into the fragment after unbinding.
    pnlContentView.setOnClickListener(null);
    pnlContentView = null;

    super.unbind();
  }
}
