/*
 * Binds the feedback dialog's rating bar, feedback text field and hint label to the fragment's
 * fields by id, failing if any is absent from the layout. No click listeners are set here, so
 * unbind only nulls the fields.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ResourceFeedbackDialogFragment_ViewBinding implements Unbinder {
  private ResourceFeedbackDialogFragment target;

  @UiThread
  public ResourceFeedbackDialogFragment_ViewBinding(ResourceFeedbackDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // castView checks each found view's type, so an id that points to a different widget class
    // fails at binding time.
    view = Utils.findRequiredView(source, R.id.rbFeedbackRating, "field 'mRbFeedbackRating'");
    target.mRbFeedbackRating = Utils.castView(view, R.id.rbFeedbackRating, "field 'mRbFeedbackRating'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.etFeedback, "field 'mEtFeedback'");
    target.mEtFeedback = Utils.castView(view, R.id.etFeedback, "field 'mEtFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFeedbackHint, "field 'mTvFeedbackHint'");
    target.mTvFeedbackHint = Utils.castView(view, R.id.tvFeedbackHint, "field 'mTvFeedbackHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceFeedbackDialogFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbFeedbackRating = null;
    target.mEtFeedback = null;
    target.mTvFeedbackHint = null;
  }
}
