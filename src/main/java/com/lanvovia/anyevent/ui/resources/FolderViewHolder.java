/*
 * Holds the views of one folder row (indent spacer, icon card, icon, name and expand arrow), bound
 * by ButterKnife in the constructor for FolderViewModel to fill.
 */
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

import com.tipmedcom.cony.mobile.R;

class FolderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.spaceIfSubfolder)
    Space mSpaceIfSubfolder;
    @BindView(R.id.cvIconContainer)
    CardView mIconContainer;
    @BindView(R.id.ivIcon)
    ImageView mIvIcon;
    @BindView(R.id.tvName)
    TextView mTvName;
    /**
     * FolderViewModel switches this image between a right arrow and a down arrow according to the
     * expanded state.
     */
    @BindView(R.id.ivCollapsed)
    ImageView mIvCollapsed;

    FolderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
