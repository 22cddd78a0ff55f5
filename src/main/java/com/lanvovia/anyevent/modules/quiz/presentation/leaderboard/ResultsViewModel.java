/*
 * Represents one attendee's leader board row in a FastAdapter list and binds its AttendeeResult
 * into a ResultsViewHolder: rank, full name, score and a circular avatar. The adapter uses getType
 * and getLayoutRes to pick and inflate the row, getViewHolder to wrap it, and bindView on each
 * bind. Equality combines the base item's check with the wrapped result.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class ResultsViewModel extends AbstractItem<ResultsViewModel, ResultsViewModel.ResultsViewHolder> {

  @NonNull private final AttendeeResult mAttendeeResult;

  ResultsViewModel(@NonNull AttendeeResult attendeeResult) {
    mAttendeeResult = attendeeResult;
  }

  @Override
  public int getType() {
    // Every row of this class returns the same type id, so they share one kind of holder.
    return R.id.leaderBoard;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_leader_board_results;
  }

  @Override
  public void bindView(@NonNull ResultsViewHolder viewHolder, @NonNull List<Object> payloads) {
    super.bindView(viewHolder, payloads);

    TextView positionView = viewHolder.mTvPosition;
    Context context = positionView.getContext();
    int position = mAttendeeResult.getRank();
    // A rank of -1 means the attendee has no position and shows a text resource instead. For
    // example, rank 3 shows "3", while rank -1 shows the undefined-position string.
    if (position == -1) {
      positionView.setText(context.getString(R.string.leader_board_undefined_score_position_value));
    } else {
      positionView.setText(String.valueOf(position));
    }
    // The color is read from the current palette at bind time, so a palette change appears on the
    // next bind.
    positionView.setTextColor(PaletteHolder.getPalette().getPrimaryColor());

    viewHolder.mTvName.setText(
        StringsUtil.join(" ", mAttendeeResult.getFirstName(), mAttendeeResult.getLastName()));

    viewHolder.mTvScore.setText(String.valueOf(mAttendeeResult.getScore()));

    setAvatar(viewHolder);
  }

  private void setAvatar(@NonNull ResultsViewHolder viewHolder) {
    ImageView avatarView = viewHolder.mIvAvatar;

    // The initials placeholder is shown while the avatar image loads.
    TextDrawable placeholder = ViewUtil.createNamePlaceholder(mAttendeeResult.getFirstName(),
        mAttendeeResult.getLastName());

    // Glide ties the request to the view, so a reused row drops its previous load; the image is
    // cached on disk in every form and circle-cropped.
    GlideApp.with(avatarView)
        .load(mAttendeeResult.getAvatarUrl())
        .placeholder(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transition(DrawableTransitionOptions.withCrossFade())
        .circleCrop()
        .into(avatarView);
  }

  @Override @NonNull public ResultsViewHolder getViewHolder(View v) {
    return new ResultsViewHolder(v);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    // Two rows are equal only when the base item check passes and their AttendeeResult objects are
    // equal.
    if (!super.equals(o)) return false;

    final ResultsViewModel other = (ResultsViewModel) o;
    return Objects.equals(other.getAttendeeResult(), mAttendeeResult);
  }

  @Override public int hashCode() {
    // Adds the result's hash to the base hash, so rows that are equal also hash alike.
    return super.hashCode() + mAttendeeResult.hashCode();
  }

  @NonNull AttendeeResult getAttendeeResult() {
    return mAttendeeResult;
  }

  /**
   * Holds one row's views; ButterKnife fills the annotated fields when the holder is created.
   */
  static class ResultsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvPositionLeaderBoard) TextView mTvPosition;
    @BindView(R.id.ivAvatarLeaderBoard) ImageView mIvAvatar;
    @BindView(R.id.tvNameLeaderBoard) TextView mTvName;
    @BindView(R.id.tvScoreLeaderBoard) TextView mTvScore;

    ResultsViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
