/*
 * Edits a discussion thread's name, color, open-to-everyone flag and participants, acting as the
 * view side of DiscussionThreadSettingsPresenter. onActivityCreated injects, sets up the
 * participant list, attaches the view and starts loading. The presenter then calls back through
 * the DiscussionThreadSettingsView methods to toggle progress, fill the fields and show errors.
 * Color and availability changes reach the presenter as they happen; the name reaches it only when
 * the accept action triggers saveChanges. Participant edits come back from
 * ManageParticipantsActivity through onActivityResult, and on view destruction the presenter is
 * detached and any blocking dialog is dismissed.
 */
package com.lanvovia.anyevent.ui.discussions.thread.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;
import com.lanvovia.anyevent.ui.discussions.participants.manage.ManageParticipantsActivity;
import com.lanvovia.anyevent.ui.views.CustomSwitcherPreference;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DiscussionThreadSettingsFragment extends BaseFragment implements DiscussionThreadSettingsView {

    private final static String ARG_MODULE_ID = "ARG_MODULE_ID";
    private final static String ARG_DISCUSSION_THREAD_ID = "ARG_DISCUSSION_THREAD_ID";
    /**
     * Shared by navigateToManageParticipants and onActivityResult to match the manage-participants
     * result.
     */
    private final static int REQUEST_MANAGE_PARTICIPANTS = 24;

    @Inject
    DiscussionThreadSettingsPresenter mPresenter;

    @BindView(R.id.rvParticipants)
    RecyclerView mRvParticipants;

    @BindView(R.id.tilGroupName)
    TextInputLayout mTilGroupName;

    @BindView(R.id.etGroupName)
    TextInputEditText mEtGroupName;

    @BindView(R.id.prefGroupColor)
    DiscussionColorPreference mGroupColorPreference;

    @BindView(R.id.prefDiscussionAvailable)
    CustomSwitcherPreference mDiscussionAvailablePreference;

    @BindView(R.id.llParticipants)
    LinearLayout mLlParticipants;

    @BindView(R.id.tvParticipantsCount)
    TextView mTvParticipantCount;

    @BindView(R.id.tvParticipantsManage)
    TextView mTvParticipantsManage;

    @BindView(android.R.id.empty)
    LinearLayout mEmptyView;

    @BindView(R.id.ivEmptyIcon)
    ImageView mIvEmptyIcon;

    @BindView(R.id.llContent)
    LinearLayout mLlContent;

    @BindView(R.id.pbLoading)
    ProgressBar mPbLoading;

    private FastItemAdapter<ParticipantViewModel> mAdapter;
    private ProgressDialog mProgressDlg;
    /**
     * True only when the fragment starts without saved state. It is passed to the presenter on
     * every load and cleared once topic settings are shown, so a retry after that passes false.
     */
    private boolean mFirstLaunch;

    public static DiscussionThreadSettingsFragment newInstance(long moduleId,
                                                               @Nullable ParcelUuid discussionThreadId) {
        DiscussionThreadSettingsFragment fragment = new DiscussionThreadSettingsFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(ARG_MODULE_ID, moduleId);
        arguments.putParcelable(ARG_DISCUSSION_THREAD_ID, discussionThreadId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discussion_thread_settings;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and a null intent are ignored; the list read
        // under KEY_PARTICIPANTS is handed to the presenter as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MANAGE_PARTICIPANTS && data != null) {
            ArrayList<Attendee> participants = data.getParcelableArrayListExtra("KEY_PARTICIPANTS");
            mPresenter.changeParticipants(participants);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection comes first because mPresenter is used just below.
        getFragmentComponent().inject(this);
        initUi();
        setHasOptionsMenu(true);
        mPresenter.attachView(this);
        mPresenter.setModuleId(getArguments().getLong(ARG_MODULE_ID));
        // Set before loadData, which reads it.
        mFirstLaunch = savedInstanceState == null;
        loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_discussion_settings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.actionAccept) {
            // The name is pushed to the presenter only here, right before saving, whereas color
            // and availability are pushed on every change.
            String groupName = mEtGroupName.getText().toString();
            mPresenter.setGroupName(groupName);
            mPresenter.saveChanges();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(getView(), message);
    }

    @Override
    public void showLoadingProgress() {
        mLlContent.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mLlContent.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showTopicSettings(@NonNull DiscussionThread topic) {
        mEtGroupName.setText(topic.getName());
        mGroupColorPreference.setValue(topic.getColor());
        mDiscussionAvailablePreference.setValue(topic.isAllowEveryone());
        // The values are written before initChangedListeners, so filling in the loaded topic does
        // not call the presenter's setters; only later user edits reach it.
        mFirstLaunch = false;
        initChangedListeners();
    }

    @Override
    public void showParticipants(@NonNull List<ParticipantViewModel> participants) {
        // The count is set before the empty check, so an empty list still shows a count of 0.
        mTvParticipantCount.setText(String.format(getString(R.string.discussion_settings_title_participants_count),
                participants.size()));
        if (participants.isEmpty()) {
            showEmptyParticipantsView();
        } else {
            mAdapter.setNewList(participants);
            mRvParticipants.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        mLlParticipants.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideParticipants() {
        mLlParticipants.setVisibility(View.GONE);
    }

    public void showEmptyParticipantsView() {
        mRvParticipants.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDataError(@NonNull String message) {
        View rootView = getView();
        // The view can already be gone when a load fails late, and then nothing is shown. The
        // retry action reruns loadData with the current mFirstLaunch.
        if (rootView != null) {
            ActivityUtil.createRetrySupportSnackbar(rootView, message, v -> loadData()).show();
        }
    }

    @Override
    public void showBlockingLoadingProgress(@NonNull String message) {
        // At most one dialog exists at a time: a second call while one is showing keeps the first
        // message. The dialog is indeterminate and cannot be cancelled by the user.
        if (mProgressDlg == null) {
            mProgressDlg = ProgressDialog.show(getContext(), null, message, true, false);
        }
    }

    @Override
    public void hideBlockingLoadingProgress() {
        if (mProgressDlg != null) {
            // Clearing the field lets a later showBlockingLoadingProgress create a new dialog and
            // makes repeated calls do nothing.
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    @Override
    public void close() {
        requireActivity().finish();
    }

    @Override
    public void showNameValidateError(@Nullable String message) {
        mTilGroupName.setError(message);
    }

    @Override
    public void onDestroyView() {
        // Detached first so presenter callbacks stop before the bound views go away; the dialog is
        // dismissed here so it does not outlive the view.
        mPresenter.detachView();
        hideBlockingLoadingProgress();
        super.onDestroyView();
    }

    @OnClick(R.id.tvParticipantsManage)
    public void navigateToManageParticipants() {
        String title = getString(R.string.discussion_manage_participants_title);
        List<Attendee> participants = mPresenter.getParticipants();
        // The current participants are passed on so the manage screen starts from them, and its
        // result returns through onActivityResult under REQUEST_MANAGE_PARTICIPANTS.
        boolean emptyList = participants.isEmpty();
        startActivityForResult(ManageParticipantsActivity.getStartIntent(requireContext(),
                mPresenter.getModuleId(), participants, title, emptyList ? 1 : 0), REQUEST_MANAGE_PARTICIPANTS);
    }

    private void loadData() {
        ParcelUuid discussionThreadId = getArguments().getParcelable(ARG_DISCUSSION_THREAD_ID);
        // With no thread id, the presenter is asked to load with null, the same case in which the
        // activity shows the new-discussion title.
        if (discussionThreadId != null) {
            mPresenter.loadData(discussionThreadId.getUuid(), mFirstLaunch);
        } else {
            mPresenter.loadData(null, mFirstLaunch);
        }
    }

    private void initUi() {
        mAdapter = new FastItemAdapter<>();
        Context context = requireContext();
        mRvParticipants.setLayoutManager(new LinearLayoutManager(context));
        mRvParticipants.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Without an item animator, replacing the whole list through setNewList redraws without
        // animations.
        mRvParticipants.setItemAnimator(null);
        mRvParticipants.setAdapter(mAdapter);
        mRvParticipants.setHasFixedSize(true);

        // The empty-state icon and the manage link take the current palette's secondary and
        // primary colors.
        Palette palette = PaletteHolder.getPalette();
        ThemeManager.tintDrawable(mIvEmptyIcon.getBackground(), palette.getSecondaryColor());
        mTvParticipantsManage.setTextColor(palette.getPrimaryColor());
    }

    private void initChangedListeners() {
        DiscussionThreadSettingsFragment fragment = this;
        // Each call replaces the previous listeners, so calling this on every showTopicSettings
        // does not stack them.
        mGroupColorPreference.setOnValueChangedListener(color -> fragment.mPresenter.setGroupColor(color));
        mDiscussionAvailablePreference.setOnValueChangedListener(allowed -> fragment.mPresenter.setDiscussionAvailable(allowed));
    }
}
