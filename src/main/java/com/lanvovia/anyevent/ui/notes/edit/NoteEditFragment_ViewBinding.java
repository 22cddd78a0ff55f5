/*
 * Connects a NoteEditFragment to its layout. The constructor first lets the base class bind its
 * own fields. It then looks up each view by id in the given root, stores it in a fragment field,
 * and attaches click listeners that call selectTags, selectEvent and deleteEvent. If a required
 * view is missing, binding fails with an error message that names the field. unbind reverses this:
 * it clears the fragment fields, detaches the three listeners and then calls the base unbind, and
 * it may be called only once.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.notes.BaseNoteFragment_ViewBinding;
import com.lanvovia.anyevent.ui.views.EditorButton;
import com.tipmedcom.cony.mobile.R;

public class NoteEditFragment_ViewBinding extends BaseNoteFragment_ViewBinding {
  /**
   * Kept so that unbind can reach the fragment's fields; setting it to null marks the binding as
   * cleared.
   */
  private NoteEditFragment target;

  /**
   * The three views that get listeners are also kept here, so unbind can remove their listeners
   * after it has nulled the fragment fields.
   */
  private View tvNoteTagsView;

  private View tvNoteEventView;

  private View ibDeleteEventView;

  /**
   * Must run on the UI thread because it touches views. The base binding runs first, so base-class
   * fields are set before these.
   */
  @UiThread
  public NoteEditFragment_ViewBinding(final NoteEditFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mTilNoteTitle = Utils.findRequiredViewAsType(source, R.id.tilNoteTitle, "field 'mTilNoteTitle'", TextInputLayout.class);
    target.mEtNoteTitle = Utils.findRequiredViewAsType(source, R.id.etNoteTitle, "field 'mEtNoteTitle'", TextInputEditText.class);
    View view;
    // The view is looked up and cast in separate steps because the same view both fills a field
    // and gets a listener; the description text names both, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tvNoteTags, "field 'mTvNoteTags' and method 'selectTags'");
    target.mTvNoteTags = Utils.castView(view, R.id.tvNoteTags, "field 'mTvNoteTags'", TextView.class);
    tvNoteTagsView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap does not open tag
    // selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoteEvent, "field 'mTvNoteEvent' and method 'selectEvent'");
    target.mTvNoteEvent = Utils.castView(view, R.id.tvNoteEvent, "field 'mTvNoteEvent'", TextView.class);
    tvNoteEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEvent();
      }
    });
    target.mTvScheduleModuleName = Utils.findRequiredViewAsType(source, R.id.tvScheduleModuleName, "field 'mTvScheduleModuleName'", TextView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'mTvEventName'", TextView.class);
    target.mTvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'mTvEventDate'", TextView.class);
    target.mFlNoteEvent = Utils.findRequiredViewAsType(source, R.id.flNoteEvent, "field 'mFlNoteEvent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibDeleteEvent, "field 'mIbDeleteEvent' and method 'deleteEvent'");
    target.mIbDeleteEvent = Utils.castView(view, R.id.ibDeleteEvent, "field 'mIbDeleteEvent'", ImageButton.class);
    ibDeleteEventView = view;
    // Deleting the linked event is wired the same way as the two text views above, through a
    // debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteEvent();
      }
    });
    target.mWvNoteContent = Utils.findRequiredViewAsType(source, R.id.wvNoteContent, "field 'mWvNoteContent'", WebView.class);
    target.mLlNoteEvent = Utils.findRequiredViewAsType(source, R.id.pnlContent, "field 'mLlNoteEvent'", LinearLayout.class);
    target.mEbLink = Utils.findRequiredViewAsType(source, R.id.ebLink, "field 'mEbLink'", EditorButton.class);
    target.mEbFontScale = Utils.findRequiredViewAsType(source, R.id.ebFontScale, "field 'mEbFontScale'", EditorButton.class);
    target.mEbH1Format = Utils.findRequiredViewAsType(source, R.id.ebH1Format, "field 'mEbH1Format'", EditorButton.class);
    target.mEbH2Format = Utils.findRequiredViewAsType(source, R.id.ebH2Format, "field 'mEbH2Format'", EditorButton.class);
    target.mEbH3Format = Utils.findRequiredViewAsType(source, R.id.ebH3Format, "field 'mEbH3Format'", EditorButton.class);
    target.mLlEventReminder = Utils.findRequiredViewAsType(source, R.id.llEventReminder, "field 'mLlEventReminder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoteEditFragment target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilNoteTitle = null;
    target.mEtNoteTitle = null;
    target.mTvNoteTags = null;
    target.mTvNoteEvent = null;
    target.mTvScheduleModuleName = null;
    target.mTvEventName = null;
    target.mTvEventDate = null;
    target.mFlNoteEvent = null;
    target.mIbDeleteEvent = null;
    target.mWvNoteContent = null;
    target.mLlNoteEvent = null;
    target.mEbLink = null;
    target.mEbFontScale = null;
    target.mEbH1Format = null;
    target.mEbH2Format = null;
    target.mEbH3Format = null;
    target.mLlEventReminder = null;

    // The listeners are anonymous classes that refer to the fragment, so they are removed to let
    // the views outlive the fragment without keeping it reachable.
    tvNoteTagsView.setOnClickListener(null);
    tvNoteTagsView = null;
    tvNoteEventView.setOnClickListener(null);
    tvNoteEventView = null;
    ibDeleteEventView.setOnClickListener(null);
    ibDeleteEventView = null;

    // Called last, so base-class bindings are released after this class's own.
    super.unbind();
  }
}
