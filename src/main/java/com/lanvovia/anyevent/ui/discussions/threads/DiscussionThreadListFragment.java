/*
 * Shows a module's discussion threads grouped by state, with a counted header for closed ones and
 * an empty view when there are none. The presenter also decides whether the add button is shown.
 * The presenter is injected and attached once the activity exists, and the module id from the
 * arguments drives every load. While started, a module-change listener reloads the list, and the
 * view is detached when the fragment's view is destroyed. Tapping a thread opens it, and the add
 * button opens the settings screen for a new thread in this module.
 */
package com.lanvovia.anyevent.ui.discussions.threads;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.SimpleHeaderViewModel;
import com.lanvovia.anyevent.ui.discussions.DiscussionModuleChangesListener;
import com.lanvovia.anyevent.ui.discussions.thread.DiscussionThreadActivity;
import com.lanvovia.anyevent.ui.discussions.thread.settings.DiscussionThreadSettingsActivity;
import com.lanvovia.anyevent.ui.discussions.threads.DiscussionThreadListPresenter.DiscussionState;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DiscussionThreadListFragment
    extends BaseFragment
    implements DiscussionThreadListView {

  private static final String ARG_MODULE_ID = "ARG_MODULE_ID";

  /**
   * The module id must arrive through these arguments, since getModuleId reads it back from them.
   */
  public static DiscussionThreadListFragment newInstance(long aModuleId) {
    DiscussionThreadListFragment fragment = new DiscussionThreadListFragment();

    Bundle args = new Bundle();
    args.putLong(ARG_MODULE_ID, aModuleId);

    fragment.setArguments(args);
    return fragment;
  }

  @Inject
  DiscussionThreadListPresenter mPresenter;

  @BindView(R.id.rvDiscussions)
  RecyclerView mRvDiscussions;

  @BindView(android.R.id.empty)
  TextView mEmptyView;

  @BindView(R.id.fabAddDiscussion)
  FloatingActionButton mFabAddDiscussion;

  private FastItemAdapter mAdapter;

  private DiscussionModuleChangesListener mDiscussionModuleChangesListener;

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_discussion_thread_list;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection comes before initUi and attachView, so the presenter exists when the view
    // attaches.
    getFragmentComponent().inject(this);

    initUi();

    mPresenter.attachView(this);

    final long moduleId = getModuleId();
    // Created once per view, but it listens only between onStart and onStop.
    mDiscussionModuleChangesListener = new DiscussionModuleChangesListener(moduleId);
  }

  @Override
  public void onStart() {
    super.onStart();

    final long moduleId = getModuleId();

    // Every start reloads. A reported module change first notifies the presenter, then reloads the
    // same way.
    mPresenter.loadData(moduleId);

    mDiscussionModuleChangesListener.startListening(getContext(), () -> {
      mPresenter.onModuleChanged(moduleId);
      mPresenter.loadData(moduleId);
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    mPresenter.onModuleChanged(getModuleId());
  }

  @Override
  public void onStop() {
    mDiscussionModuleChangesListener.stopListening(getContext());
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    mPresenter.detachView();
    super.onDestroyView();
  }

  @OnClick(R.id.fabAddDiscussion)
  public void addDiscussion() {
    startActivity(DiscussionThreadSettingsActivity.getStartIntent(getContext(), getModuleId()));
  }

  @Override
  public void showAddDiscussionButton() {
    mFabAddDiscussion.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideAddDiscussionButton() {
    mFabAddDiscussion.setVisibility(View.GONE);
  }

  @Override
  public void showDiscussions(@NonNull Map<DiscussionState, List<DiscussionThreadViewModel>> aViewModelsMap) {
    // The adapter is refilled from scratch, so the groups appear in the map's iteration order.
    mAdapter.clear();

    for (Map.Entry<DiscussionState, List<DiscussionThreadViewModel>> entry : aViewModelsMap.entrySet()) {
      // Closed discussions get a header with their count
      if (entry.getKey().equals(DiscussionState.CLOSED)) {
        // The header is disabled so taps on it are ignored; its text includes the group size.
        mAdapter.add(new SimpleHeaderViewModel(getString(R.string.discussions_group_header_closed, entry.getValue().size())).withEnabled(false));
      }

      mAdapter.add(entry.getValue());
    }

    mRvDiscussions.setVisibility(View.VISIBLE);
    mEmptyView.setVisibility(View.GONE);
  }

  @Override
  public void showEmptyView() {
    mRvDiscussions.setVisibility(View.GONE);
    mEmptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showError(@NonNull String aMessage) {
    View parent = getView();
    if (parent != null) {
      // Does nothing once the view is gone; the retry action reloads the same module.
      ActivityUtil.createRetrySupportSnackbar(parent, aMessage, view -> mPresenter.loadData(getModuleId())).show();
    }
  }

  private long getModuleId() {
    return getArguments().getLong(ARG_MODULE_ID);
  }

  private void initUi() {
    // Item animations are off, so the full refill in showDiscussions redraws without change
    // animations.
    mRvDiscussions.setItemAnimator(null);

    final Context context = getContext();

    mRvDiscussions.setLayoutManager(new LinearLayoutManager(context));
    mRvDiscussions.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    mRvDiscussions.setHasFixedSize(true);

    mAdapter = new FastItemAdapter<>();
    // Only thread rows open a thread; returning true marks every click, header taps included, as
    // handled.
    mAdapter.withOnClickListener((view, adapter, item, position) -> {
      if (item instanceof DiscussionThreadViewModel) {
        startActivity(DiscussionThreadActivity.getStartIntent(context, ((DiscussionThreadViewModel) item).getThread()));
      }

      return true;
    });
    mRvDiscussions.setAdapter(mAdapter);
  }

}
