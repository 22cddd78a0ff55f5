/*
 * Fragment that shows a thread's participants in a RecyclerView, or an empty-state text when there
 * are none, and sets the screen title from the thread name. newInstance stores the thread id in
 * the arguments. onActivityCreated injects dependencies, sets up the list, attaches itself to the
 * presenter and asks it for the participants and the thread details. The presenter answers through
 * the DiscussionThreadParticipantsView methods, and onDestroyView detaches it again.
 */
package com.lanvovia.anyevent.ui.discussions.participants;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class DiscussionThreadParticipantsFragment extends BaseFragment implements DiscussionThreadParticipantsView {

    private static final String ARG_DISCUSSION_THREAD_ID = "ARG_DISCUSSION_THREAD_ID";

    @Inject DiscussionThreadParticipantsPresenter mPresenter;

    @BindView(R.id.rvParticipants) RecyclerView mRvParticipants;
    @BindView(android.R.id.empty) TextView mEmptyView;

    /**
     * Created in initUi, and showParticipants replaces its whole contents on each call.
     */
    private FastItemAdapter<ParticipantViewModel> mAdapter;

    public static DiscussionThreadParticipantsFragment newInstance(@NonNull ParcelUuid threadId) {
        DiscussionThreadParticipantsFragment fragment = new DiscussionThreadParticipantsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_DISCUSSION_THREAD_ID, threadId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discussion_thread_participants;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must happen before attachView and the load calls, because they use mPresenter.
        getFragmentComponent().inject(this);

        // The adapter has to exist before any presenter callback can reach showParticipants.
        initUi();

        setHasOptionsMenu(true);

        mPresenter.attachView(this);

        Bundle args = getArguments();
        ParcelUuid threadId = args.getParcelable(ARG_DISCUSSION_THREAD_ID);
        // Without the argument nothing is loaded, and neither the list nor the empty view is
        // switched.
        if (threadId != null) {
            UUID id = threadId.getUuid();
            mPresenter.loadParticipants(id);
            mPresenter.loadThread(id);
        }
    }

    @Override
    public void showParticipants(@NonNull List<ParticipantViewModel> items) {
        mAdapter.setNewList(items);
        mRvParticipants.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        mRvParticipants.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showThreadTitle(@NonNull String threadName, long moduleId) {
        String title = getString(R.string.discussion_participants_title, threadName);
        requireActivity().setTitle(title);
        // The screen view is logged under the formatted title and the thread's module id.
        mAnalyticsLogger.logViewScreen(title, moduleId);
    }

    @Override
    public void onDestroyView() {
        // Detaching before the views are torn down makes the presenter's isViewAttached checks
        // drop late results instead of passing them to released views.
        mPresenter.detachView();
        super.onDestroyView();
    }

    private void initUi() {
        mAdapter = new FastItemAdapter<>();
        Context context = requireContext();
        mRvParticipants.setLayoutManager(new LinearLayoutManager(context));
        mRvParticipants.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRvParticipants.setAdapter(mAdapter);
        mRvParticipants.setHasFixedSize(true);
    }
}
