/*
 * Binds the fragment's view fields to views found in the inflated layout and wires the start
 * button and leaderboard row to their click methods; unbind reverses all of it. Each lookup
 * through Utils throws if the id is missing or the view has the wrong type, naming the field in
 * the message. Clicks go through DebouncingOnClickListener, which suppresses repeated clicks
 * arriving in quick succession. unbind must be called at most once per binding.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class QuizStartFragment_ViewBinding implements Unbinder {
  private QuizStartFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View view7f09008c;

  private View view7f0901c0;

  @UiThread
  public QuizStartFragment_ViewBinding(final QuizStartFragment target, View source) {
    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mWebViewDescription = Utils.findRequiredViewAsType(source, R.id.webViewDescriptionQuizStart, "field 'mWebViewDescription'", WebView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.ivBannerQuizStart, "field 'mIvBanner'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleQuizStart, "field 'mTvTitle'", TextView.class);
    // Looked up once, then used both to fill the field and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btnQuizStart, "field 'mBtnStartQuiz' and method 'onStartQuizClicked'");
    target.mBtnStartQuiz = Utils.castView(view, R.id.btnQuizStart, "field 'mBtnStartQuiz'", Button.class);
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartQuizClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llViewLeaderBoardQuizStart, "field 'mLLViewLeaderBoard' and method 'onViewLeaderBoardClicked'");
    target.mLLViewLeaderBoard = Utils.castView(view, R.id.llViewLeaderBoardQuizStart, "field 'mLLViewLeaderBoard'", LinearLayout.class);
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewLeaderBoardClicked();
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewQuizStart, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvQuizStatusExplanation = Utils.findRequiredViewAsType(source, R.id.tvQuizStatusExplanation, "field 'mTvQuizStatusExplanation'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoadingQuizStart, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizStartFragment target = this.target;
    // target doubles as the unbound marker: it is nulled right away, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mWebViewDescription = null;
    target.mIvBanner = null;
    target.mTvTitle = null;
    target.mBtnStartQuiz = null;
    target.mLLViewLeaderBoard = null;
    target.mNestedScrollView = null;
    target.mTvQuizStatusExplanation = null;
    target.mPbLoading = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listener classes.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
  }
}
