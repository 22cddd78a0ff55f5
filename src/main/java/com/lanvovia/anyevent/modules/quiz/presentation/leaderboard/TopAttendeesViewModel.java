/*
 * Shows the top three attendees of a quiz leaderboard as a single FastAdapter list item. The item
 * holds the attendee results list. When the adapter binds it, bindView passes each of the holder's
 * three slot layouts to showLeaderInfo with slot numbers 1 to 3. showLeaderInfo fills in the name,
 * the score and the avatar image for that slot, or hides the slot when the list is too short. The
 * nested holder gets its three slot fields from ButterKnife, and the view binding class fills them
 * in. Equality and hashing include the list, so two items with different results count as
 * different.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ColorUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class TopAttendeesViewModel extends AbstractItem<TopAttendeesViewModel, TopAttendeesViewModel.TopUsersViewHolder> {
    /**
     * Results in leaderboard order; index 0 feeds slot 1, index 1 slot 2, index 2 slot 3, and any
     * further entries are never shown.
     */
    @NonNull
    private final List<AttendeeResult> mAttendeeResults;

    /*package*/ TopAttendeesViewModel(@NonNull List<AttendeeResult> attendeeResults) {
        mAttendeeResults = attendeeResults;
    }

    @Override
    public void bindView(@NonNull TopUsersViewHolder viewHolder, @NonNull List<Object> payloads) {
        super.bindView(viewHolder, payloads);

        final LinearLayout llAttendeeLeader1 = viewHolder.mLLAttendeeLeader1;
        final LinearLayout llAttendeeLeader2 = viewHolder.mLLAttendeeLeader2;
        final LinearLayout llAttendeeLeader3 = viewHolder.mLLAttendeeLeader3;

        // Slot numbers are 1-based and also pick the list index, which is slot number minus one.
        showLeaderInfo(llAttendeeLeader1, mAttendeeResults, 1);
        showLeaderInfo(llAttendeeLeader2, mAttendeeResults, 2);
        showLeaderInfo(llAttendeeLeader3, mAttendeeResults, 3);
    }

    @NonNull
    @Override
    public TopUsersViewHolder getViewHolder(View view) {
        return new TopUsersViewHolder(view);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // The cast below runs only after super.equals has accepted o; after that, equality comes
        // down to Objects.equals on the two result lists.
        if (super.equals(o) == false)
            return false;

        final TopAttendeesViewModel other = (TopAttendeesViewModel) o;
        return Objects.equals(other.getAttendeeResults(), mAttendeeResults);
    }

    @Override
    public int hashCode() {
        // Adding the list's hash keeps hashCode consistent with equals, since equal lists give
        // equal hashes.
        return super.hashCode() + mAttendeeResults.hashCode();
    }

    @NonNull
    /*package*/ List<AttendeeResult> getAttendeeResults() {
        return mAttendeeResults;
    }

    private void showLeaderInfo(@NonNull LinearLayout llAttendeeLeader,
                                @NonNull List<AttendeeResult> attendeeResults,
                                int positionNumber) {
        // With two results, slots 1 and 2 show and slot 3 is set INVISIBLE, which keeps its space
        // in the row, unlike GONE.
        final boolean isShow = attendeeResults.size() >= positionNumber;
        if (isShow) {
            final AttendeeResult attendeeResult = attendeeResults.get(positionNumber - 1);
            final ImageView ivAvatarTopUserLeaderBoard =
                    llAttendeeLeader.findViewById(R.id.ivAvatarTopUserLeaderBoard);
            final ImageView ivPositionTopUserLeaderBoard =
                    llAttendeeLeader.findViewById(R.id.ivPositionTopUserLeaderBoard);
            final TextView tvNameTopUserLeaderBoard =
                    llAttendeeLeader.findViewById(R.id.tvNameTopUserLeaderBoard);
            final TextView tvScoreTopUserLeaderBoard =
                    llAttendeeLeader.findViewById(R.id.tvScoreTopUserLeaderBoard);

            // The name is the first and last name joined with a single space by StringsUtil.join.
            final String userName = StringsUtil.join(" ",
                    attendeeResult.getFirstName(),
                    attendeeResult.getLastName());
            tvNameTopUserLeaderBoard.setText(userName);
            tvScoreTopUserLeaderBoard.setText(String.valueOf(attendeeResult.getScore()));

            setAvatar(ivAvatarTopUserLeaderBoard, attendeeResult);
            applyAvatarStyles(ivAvatarTopUserLeaderBoard, positionNumber);
            // The badge text is the attendee's rank from the result, not the slot number, so it
            // can differ from the slot the attendee sits in.
            applyPositionStyles(ivPositionTopUserLeaderBoard, positionNumber, attendeeResult.getRank());

            llAttendeeLeader.setVisibility(View.VISIBLE);
        } else {
            llAttendeeLeader.setVisibility(View.INVISIBLE);
        }
    }

    private void setAvatar(@NonNull ImageView ivAvatarTopUserLeaderBoard,
                           @NonNull AttendeeResult attendeeResult) {
        // The placeholder is built from the first and last name and shows while the image loads.
        final TextDrawable placeholder = ViewUtil.createNamePlaceholder(
                attendeeResult.getFirstName(),
                attendeeResult.getLastName());
        // Glide caches on disk under ALL, cross-fades in the loaded image and crops it to a
        // circle.
        GlideApp.with(ivAvatarTopUserLeaderBoard)
                .load(attendeeResult.getAvatarUrl())
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .circleCrop()
                .into(ivAvatarTopUserLeaderBoard);
    }

    private void applyAvatarStyles(@NonNull ImageView ivAvatarTopUserLeaderBoard,
                                   int positionNumber) {
        final ViewGroup.LayoutParams layoutParams = ivAvatarTopUserLeaderBoard.getLayoutParams();
        final Resources resources = ivAvatarTopUserLeaderBoard.getContext().getResources();

        // Slot 1 gets the big avatar size and slots 2 and 3 get the middle size. Both branches set
        // the width and height, so the result does not depend on sizes set in an earlier bind.
        if (positionNumber == 1) {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.leader_board_top_attendees_attendee_avatar_big_size);
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.leader_board_top_attendees_attendee_avatar_big_size);
        } else {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.leader_board_top_attendees_attendee_avatar_middle_size);
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.leader_board_top_attendees_attendee_avatar_middle_size);
        }

        ivAvatarTopUserLeaderBoard.setLayoutParams(layoutParams);
    }

    private void applyPositionStyles(@NonNull ImageView ivPositionTopUserLeaderBoard,
                                     int positionNumber,
                                     int rank) {
        // The badge colour comes from the app palette's primary colour, and ColorUtil picks a
        // light or dark text colour to contrast with it.
        final int colorPrimary = PaletteHolder.getPalette().getPrimaryColor();
        final ViewGroup.LayoutParams layoutParams = ivPositionTopUserLeaderBoard.getLayoutParams();
        final Resources resources = ivPositionTopUserLeaderBoard.getContext().getResources();

        // Slot 1 uses the medium badge size and the other slots use the small one.
        if (positionNumber == 1) {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.leader_board_top_attendees_attendee_position_medium);
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.leader_board_top_attendees_attendee_position_medium);
        } else {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.leader_board_top_attendees_attendee_position_small);
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.leader_board_top_attendees_attendee_position_small);
        }

        ivPositionTopUserLeaderBoard.setLayoutParams(layoutParams);

        final TextDrawable positionDrawable = TextDrawable.builder().beginConfig()
                .textColor(ColorUtil.getLightOrDarkColor(colorPrimary))
                .endConfig()
                .buildRound(String.valueOf(rank), colorPrimary);
        ivPositionTopUserLeaderBoard.setImageDrawable(positionDrawable);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_leader_board_top_attendees;
    }

    @Override
    public int getType() {
        // An id resource serves as this item's view type, so the adapter keeps it apart from other
        // item types.
        return R.id.leaderBoardTopAttendees;
    }

    /*package*/ static class TopUsersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llAttendeeLeader1Board)
        LinearLayout mLLAttendeeLeader1;
        @BindView(R.id.llAttendeeLeader2Board)
        LinearLayout mLLAttendeeLeader2;
        @BindView(R.id.llAttendeeLeader3Board)
        LinearLayout mLLAttendeeLeader3;

        /*package*/ TopUsersViewHolder(@NonNull View view) {
            super(view);
            // Fills the three @BindView fields from view; bindView reads them, so binding must
            // finish before the first bindView.
            ButterKnife.bind(this, view);
        }
    }
}
