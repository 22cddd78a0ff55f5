/*
 * Butter Knife binding for the quiz fragment. The constructor finds each required view under the
 * given root, casts it to its widget type and stores it in the fragment's field. It also wires the
 * previous, next and submit buttons to the fragment's click handlers. The three button views are
 * kept here as well, so unbind can detach their listeners after nulling every bound field. Bind
 * and unbind pair one to one, and a second unbind throws.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.wizard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.views.MultiRadioGroup;
import com.tipmedcom.cony.mobile.R;

public class QuizFragment_ViewBinding implements Unbinder {
  private QuizFragment target;

  /**
   * Previous button, kept only so unbind can remove its click listener.
   */
  private View view2131296395;

  /**
   * Next button, kept for the same reason.
   */
  private View view2131296392;

  /**
   * Submit button, likewise.
   */
  private View view2131296403;

  @UiThread
  public QuizFragment_ViewBinding(final QuizFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from the layout or has another type, and the
    // quoted text names the field in that error.
    target.mWebViewQuestion = Utils.findRequiredViewAsType(source, R.id.webviewQuestionQuiz, "field 'mWebViewQuestion'", WebView.class);
    target.mEtTextAnswer = Utils.findRequiredViewAsType(source, R.id.etTextAnswerQuiz, "field 'mEtTextAnswer'", EditText.class);
    target.mRgAnswerChoice = Utils.findRequiredViewAsType(source, R.id.rgAnswerChoiceQuiz, "field 'mRgAnswerChoice'", RadioGroup.class);
    target.mRgAnswerRate = Utils.findRequiredViewAsType(source, R.id.rgAnswerRateQuiz, "field 'mRgAnswerRate'", RadioGroup.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContentQuiz, "field 'mLlContent'", LinearLayout.class);
    target.mNestedScrollViewContent = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewContentQuiz, "field 'mNestedScrollViewContent'", NestedScrollView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mLlAnswerOpen = Utils.findRequiredViewAsType(source, R.id.llAnswerOpenQuiz, "field 'mLlAnswerOpen'", LinearLayout.class);
    // Buttons are fetched untyped first because the same view object is cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btnPreviousNavigationBarQuiz, "field 'mBtnPrevious' and method 'onPreviousButtonClick'");
    target.mBtnPrevious = Utils.castView(view, R.id.btnPreviousNavigationBarQuiz, "field 'mBtnPrevious'", Button.class);
    view2131296395 = view;
    // The debouncing listener ignores taps until its re-enable is posted back to the main thread,
    // so a quick double tap calls the handler once. The anonymous listener captures the fragment,
    // which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextNavigationBarQuiz, "field 'mBtnNext' and method 'onNextButtonClick'");
    target.mBtnNext = Utils.castView(view, R.id.btnNextNavigationBarQuiz, "field 'mBtnNext'", Button.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitNavigationBarQuiz, "field 'mBtnSubmit' and method 'onSubmitClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnSubmitNavigationBarQuiz, "field 'mBtnSubmit'", AppCompatButton.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoadingQuiz, "field 'mPbLoading'", ProgressBar.class);
    target.mRgAnserMultiChoice = Utils.findRequiredViewAsType(source, R.id.rgAnswerMultiChoiceQuiz, "field 'mRgAnserMultiChoice'", MultiRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizFragment target = this.target;
    // Nulling the target before clearing the fields makes unbind one-shot: a second call sees null
    // and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewQuestion = null;
    target.mEtTextAnswer = null;
    target.mRgAnswerChoice = null;
    target.mRgAnswerRate = null;
    target.mLlContent = null;
    target.mNestedScrollViewContent = null;
    target.mCoordinatorLayout = null;
    target.mLlAnswerOpen = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mBtnSubmit = null;
    target.mPbLoading = null;
    target.mRgAnserMultiChoice = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer hold it.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
