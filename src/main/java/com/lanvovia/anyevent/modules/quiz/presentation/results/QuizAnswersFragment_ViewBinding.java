/*
 * Binds the views of a quiz answers screen into fields of a QuizAnswersFragment and routes clicks
 * on two image buttons to its previous-answer and next-answer handlers. The constructor looks up
 * every view by id inside the given source view, casts it to the field's type and assigns it, all
 * in one pass. unbind reverses this by nulling the same fields and detaching both click listeners,
 * and it may run only once per binding.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class QuizAnswersFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private QuizAnswersFragment target;

  /**
   * Kept only so unbind can detach the listener of the previous-answer button; viewca3 below does
   * the same for the next-answer button.
   */
  private View viewb26;

  private View viewca3;

  @UiThread
  public QuizAnswersFragment_ViewBinding(final QuizAnswersFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws instead of returning null when the id is missing or the view has
    // another type; the quoted string names the field in that error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.ivBannerQuizAnswers, "field 'mIvBanner'", ImageView.class);
    target.mTvTitleQuiz = Utils.findRequiredViewAsType(source, R.id.tvTitleQuizQuizAnswers, "field 'mTvTitleQuiz'", TextView.class);
    target.mWebViewQuizDescription = Utils.findRequiredViewAsType(source, R.id.webViewQuizDescriptionQuizAnswers, "field 'mWebViewQuizDescription'", WebView.class);
    target.mTvQuestionNumberPanel = Utils.findRequiredViewAsType(source, R.id.tvQuestionNumberPanelQuizAnswers, "field 'mTvQuestionNumberPanel'", TextView.class);
    target.mWebViewQuestion = Utils.findRequiredViewAsType(source, R.id.webViewQuestionQuizAnswers, "field 'mWebViewQuestion'", WebView.class);
    target.mIvTick = Utils.findRequiredViewAsType(source, R.id.ivTickQuizAnswers, "field 'mIvTick'", ImageView.class);
    target.mTvAnswerCorrectStatus = Utils.findRequiredViewAsType(source, R.id.tvAnswerCorrectStatusQuizAnswers, "field 'mTvAnswerCorrectStatus'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswerQuizAnswers, "field 'mTvAnswer'", TextView.class);
    target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsvContentQuizAnswers, "field 'mNsvContent'", NestedScrollView.class);
    // The button is fetched once as a plain View so the same instance can be cast into the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.ibPreviewAnswerQuizAnswers, "field 'mIbPreviewAnswer' and method 'onPreviousAnswerClicked'");
    target.mIbPreviewAnswer = Utils.castView(view, R.id.ibPreviewAnswerQuizAnswers, "field 'mIbPreviewAnswer'", ImageButton.class);
    viewb26 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousAnswerClicked();
      }
    });
    target.mRvNavigationPanel = Utils.findRequiredViewAsType(source, R.id.rvNavigationPanelQuizAnswers, "field 'mRvNavigationPanel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibNextAnswerQuizAnswers, "field 'mIbNextAnswer' and method 'onNextAnswerClicked'");
    target.mIbNextAnswer = Utils.castView(view, R.id.ibNextAnswerQuizAnswers, "field 'mIbNextAnswer'", ImageButton.class);
    viewca3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextAnswerClicked();
      }
    });
    target.mLlNavigationPanel = Utils.findRequiredViewAsType(source, R.id.llNavigationPanelQuizAnswers, "field 'mLlNavigationPanel'", LinearLayout.class);
    target.mLLAnswerDetail = Utils.findRequiredViewAsType(source, R.id.llAnswerDetailQuizAnswers, "field 'mLLAnswerDetail'", LinearLayout.class);
    target.mLlQuestionNumberPanel = Utils.findRequiredViewAsType(source, R.id.llQuestionNumberPanel, "field 'mLlQuestionNumberPanel'", LinearLayout.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoadingQuizAnswers, "field 'mPbLoading'", ProgressBar.class);
    target.mTvAnswersStatus = Utils.findRequiredViewAsType(source, R.id.tvAnswersStatusQuizAnswers, "field 'mTvAnswersStatus'", TextView.class);
    target.mPbAnswerLoading = Utils.findRequiredViewAsType(source, R.id.pbAnswerLoadingQuizAnswers, "field 'mPbAnswerLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizAnswersFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields of a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mIvBanner = null;
    target.mTvTitleQuiz = null;
    target.mWebViewQuizDescription = null;
    target.mTvQuestionNumberPanel = null;
    target.mWebViewQuestion = null;
    target.mIvTick = null;
    target.mTvAnswerCorrectStatus = null;
    target.mTvAnswer = null;
    target.mNsvContent = null;
    target.mIbPreviewAnswer = null;
    target.mRvNavigationPanel = null;
    target.mIbNextAnswer = null;
    target.mLlNavigationPanel = null;
    target.mLLAnswerDetail = null;
    target.mLlQuestionNumberPanel = null;
    target.mPbLoading = null;
    target.mTvAnswersStatus = null;
    target.mPbAnswerLoading = null;

    // Removing the listeners drops the references they hold to the fragment, since each anonymous
    // listener captures target.
    viewb26.setOnClickListener(null);
    viewb26 = null;
    viewca3.setOnClickListener(null);
    viewca3 = null;
  }
}
