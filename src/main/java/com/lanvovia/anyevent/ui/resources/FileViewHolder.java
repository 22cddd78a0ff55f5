/*
 * Holds the views of one file row in the resource list so FileViewModel can fill them without
 * looking each one up on every bind. ButterKnife fills every annotated field from the row view
 * when the holder is built.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tipmedcom.cony.mobile.R;

class FileViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.spaceSubfolder)
    Space mSpaceSubfolder;
    @BindView(R.id.spaceSubfolder2)
    Space mSpaceSubfolder2;
    @BindView(R.id.cvIconContainer)
    CardView mCvIconContainer;
    @BindView(R.id.ivIcon)
    ImageView mIvIcon;
    @BindView(R.id.pnlMenu)
    View mPnlMenu;

    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvDescription)
    TextView mTvDescription;
    @BindView(R.id.ivEvent)
    ImageView mIvEvent;

    @BindView(R.id.tvStatus)
    TextView mTvStatus;

    @BindView(R.id.flFeedbackRating)
    ViewGroup mFlFeedbackRating;
    @BindView(R.id.rbFeedbackRating)
    RatingBar mRbFeedbackRating;
    @BindView(R.id.btnRate)
    Button mBtnRate;

    FileViewHolder(@NonNull View itemView) {
        super(itemView);
        // Every annotated id must exist in the view passed in, because the matching binding looks
        // each one up as required and throws if one is absent.
        ButterKnife.bind(this, itemView);
    }
}
