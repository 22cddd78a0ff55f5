/*
 * Binds the fragment's layout views to its fields and wires the manage-participants click, then
 * undoes all of it in unbind. The constructor looks up each id in the source view and fails if a
 * required view is missing or has the wrong type. The manage view is kept in
 * participantsManageView only so unbind can remove its click listener. unbind works once; a second
 * call throws because target has already been cleared.
 */
package com.lanvovia.anyevent.ui.discussions.thread.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.views.CustomSwitcherPreference;
import com.tipmedcom.cony.mobile.R;

public class DiscussionThreadSettingsFragment_ViewBinding implements Unbinder {
  private DiscussionThreadSettingsFragment target;

  private View participantsManageView;

  @UiThread
  public DiscussionThreadSettingsFragment_ViewBinding(final DiscussionThreadSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRvParticipants = Utils.findRequiredViewAsType(source, R.id.rvParticipants, "field 'mRvParticipants'", RecyclerView.class);
    target.mTilGroupName = Utils.findRequiredViewAsType(source, R.id.tilGroupName, "field 'mTilGroupName'", TextInputLayout.class);
    target.mEtGroupName = Utils.findRequiredViewAsType(source, R.id.etGroupName, "field 'mEtGroupName'", TextInputEditText.class);
    target.mGroupColorPreference = Utils.findRequiredViewAsType(source, R.id.prefGroupColor, "field 'mGroupColorPreference'", DiscussionColorPreference.class);
    target.mDiscussionAvailablePreference = Utils.findRequiredViewAsType(source, R.id.prefDiscussionAvailable, "field 'mDiscussionAvailablePreference'", CustomSwitcherPreference.class);
    target.mLlParticipants = Utils.findRequiredViewAsType(source, R.id.llParticipants, "field 'mLlParticipants'", LinearLayout.class);
    target.mTvParticipantCount = Utils.findRequiredViewAsType(source, R.id.tvParticipantsCount, "field 'mTvParticipantCount'", TextView.class);
    // This view backs both a field and a click handler, so it is found once and then cast, instead
    // of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tvParticipantsManage, "field 'mTvParticipantsManage' and method 'navigateToManageParticipants'");
    target.mTvParticipantsManage = Utils.castView(view, R.id.tvParticipantsManage, "field 'mTvParticipantsManage'", TextView.class);
    participantsManageView = view;
    // DebouncingOnClickListener drops clicks that follow the first one too closely, so a quick
    // double tap opens the manage screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToManageParticipants();
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", LinearLayout.class);
    target.mIvEmptyIcon = Utils.findRequiredViewAsType(source, R.id.ivEmptyIcon, "field 'mIvEmptyIcon'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionThreadSettingsFragment target = this.target;
    // Guards against a second unbind; target is cleared right after, so the check keeps holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment itself
    // lives on.
    target.mRvParticipants = null;
    target.mTilGroupName = null;
    target.mEtGroupName = null;
    target.mGroupColorPreference = null;
    target.mDiscussionAvailablePreference = null;
    target.mLlParticipants = null;
    target.mTvParticipantCount = null;
    target.mTvParticipantsManage = null;
    target.mEmptyView = null;
    target.mIvEmptyIcon = null;
    target.mLlContent = null;
    target.mPbLoading = null;

    // Removes the listener, which holds a reference to the fragment.
    participantsManageView.setOnClickListener(null);
    participantsManageView = null;
  }
}
