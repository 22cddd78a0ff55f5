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

/**
 * Holds the views of one file row. ButterKnife fills every annotated field in the constructor, so
 * each of these views must exist in the inflated layout.
 */
class FileViewHolder extends RecyclerView.ViewHolder {
    @BindView
    Space mSpaceSubfolder;
    @BindView
    Space mSpaceSubfolder2;
    @BindView
    CardView mCvIconContainer;
    @BindView
    ImageView mIvIcon;
    @BindView
    View mPnlMenu;

    @BindView
    TextView mTvName;
    @BindView
    TextView mTvDescription;
    @BindView
    ImageView mIvEvent;

    @BindView
    TextView mTvStatus;

    @BindView
    ViewGroup mFlFeedbackRating;
    @BindView
    RatingBar mRbFeedbackRating;
    @BindView
    Button mBtnRate;

    /**
     * Binding runs once per holder, so a missing or mistyped view fails here rather than later in
     * bindView.
     */
    FileViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
