/*
 * Wires the leader board fragment's fields to the views found in the source view, and routes
 * clicks on the view-answers button and the attendee avatar to the fragment's handlers. The
 * constructor looks up each required view by id and casts it to the field's type. It also keeps
 * the two clickable views so that unbind can detach their listeners. unbind clears every field it
 * set and may run only once; a second call throws.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class QuizLeaderBoardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private QuizLeaderBoardFragment target;

  /**
   * Kept only so unbind can remove the click listener it set; it is the same view stored in
   * mBtnViewAnswers.
   */
  private View btnViewAnswersView;

  private View ivAttendeeAvatarView;

  @UiThread
  public QuizLeaderBoardFragment_ViewBinding(final QuizLeaderBoardFragment target, View source) {
    this.target = target;

    View view;
    target.mTvQuizStatus = Utils.findRequiredViewAsType(source, R.id.tvQuizStatusLeaderBoard, "field 'mTvQuizStatus'", TextView.class);
    // Fetched as a plain View first because the same view both fills the field and receives a
    // listener; the description names both uses, so a missing view reports both of them.
    view = Utils.findRequiredView(source, R.id.btnViewAnswersLeaderBoard, "field 'mBtnViewAnswers' and method 'onViewAnswersClicked'");
    target.mBtnViewAnswers = Utils.castView(view, R.id.btnViewAnswersLeaderBoard, "field 'mBtnViewAnswers'", Button.class);
    btnViewAnswersView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewAnswersClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAnswersClicked();
      }
    });
    target.mLlQuizStatusPanel = Utils.findRequiredViewAsType(source, R.id.llQuizStatusPanel, "field 'mLlQuizStatusPanel'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.rvLeaderBoard, "field 'mList'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mLlAttendeeResult = Utils.findRequiredViewAsType(source, R.id.llAttendeeResult, "field 'mLlAttendeeResult'", LinearLayout.class);
    target.mTvAttendeePosition = Utils.findRequiredViewAsType(source, R.id.tvPositionLeaderBoard, "field 'mTvAttendeePosition'", TextView.class);
    // Same pattern as the answers button: the avatar image is both stored in a field and made
    // clickable.
    view = Utils.findRequiredView(source, R.id.ivAvatarLeaderBoard, "field 'mIvAttendeeAvatar' and method 'onAttendeeAvatarClicked'");
    target.mIvAttendeeAvatar = Utils.castView(view, R.id.ivAvatarLeaderBoard, "field 'mIvAttendeeAvatar'", ImageView.class);
    ivAttendeeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttendeeAvatarClicked();
      }
    });
    target.mTvAttendeeName = Utils.findRequiredViewAsType(source, R.id.tvNameLeaderBoard, "field 'mTvAttendeeName'", TextView.class);
    target.mTvAttendeeScore = Utils.findRequiredViewAsType(source, R.id.tvScoreLeaderBoard, "field 'mTvAttendeeScore'", TextView.class);
    target.mTvLeaderBoardEmptyStatus = Utils.findRequiredViewAsType(source, R.id.tvLeaderBoardEmptyStatusLeaderBoard, "field 'mTvLeaderBoardEmptyStatus'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoadingLeaderBoard, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizLeaderBoardFragment target = this.target;
    // Guards against a second unbind; the target is copied to a local first so the field can be
    // cleared before the fragment's fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuizStatus = null;
    target.mBtnViewAnswers = null;
    target.mLlQuizStatusPanel = null;
    target.mList = null;
    target.mCoordinatorLayout = null;
    target.mLlAttendeeResult = null;
    target.mTvAttendeePosition = null;
    target.mIvAttendeeAvatar = null;
    target.mTvAttendeeName = null;
    target.mTvAttendeeScore = null;
    target.mTvLeaderBoardEmptyStatus = null;
    target.mPbLoading = null;

    // Listeners are detached before the view references are dropped, because each anonymous
    // listener captures the fragment and would keep it reachable from the views.
    btnViewAnswersView.setOnClickListener(null);
    btnViewAnswersView = null;
    ivAttendeeAvatarView.setOnClickListener(null);
    ivAttendeeAvatarView = null;
  }
}
