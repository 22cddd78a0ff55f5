/*
 * ButterKnife binding that looks up the coordinator layout and progress bar in the given view and
 * assigns them to the activity's fields. unbind clears them again.
 */
package com.lanvovia.anyevent.modules.quiz.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class QuizModuleActivity_ViewBinding implements Unbinder {

  private QuizModuleActivity target;

  @UiThread
  public QuizModuleActivity_ViewBinding(QuizModuleActivity target, View source) {

    this.target = target;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.mCoordinatorLayout =
        Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'",
            CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbLoadingQuizModule, "field 'mProgressBar'",
        ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizModuleActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws because the target is already
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mProgressBar = null;
  }
}
