package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds the views of one folder row. All five must exist in the layout, since ButterKnife binds
 * them in the constructor.
 */
class FolderViewHolder extends RecyclerView.ViewHolder {
    @BindView
    Space mSpaceIfSubfolder;
    @BindView
    CardView mIconContainer;
    @BindView
    ImageView mIvIcon;
    @BindView
    TextView mTvName;
    @BindView
    ImageView mIvCollapsed;

    FolderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
