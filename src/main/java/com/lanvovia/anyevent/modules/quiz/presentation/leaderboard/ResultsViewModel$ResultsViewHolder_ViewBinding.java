/*
 * Fills the four view fields of a leader board result row holder from the row's view, and clears
 * them again on unbind. A missing view, or one of the wrong type, fails in the constructor; unbind
 * may run once, and any later call throws.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ResultsViewModel$ResultsViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ResultsViewModel.ResultsViewHolder target;

  @UiThread
  public ResultsViewModel$ResultsViewHolder_ViewBinding(ResultsViewModel.ResultsViewHolder target,
                                                         View source) {
    this.target = target;

    // Uses the same ids as the fragment's own result block, but looks them up inside the row view.
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tvPositionLeaderBoard, "field 'mTvPosition'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatarLeaderBoard, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvNameLeaderBoard, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScoreLeaderBoard, "field 'mTvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultsViewModel.ResultsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPosition = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvScore = null;
  }
}
