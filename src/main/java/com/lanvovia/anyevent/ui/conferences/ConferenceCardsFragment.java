/*
 * Shows the user's conferences as a horizontal carousel of cards, optionally followed by a card
 * for entering a join code. ConferencesPresenter drives it: the fragment attaches itself as the
 * view, asks for conferences, and the presenter calls back into the show and navigate methods. The
 * adapter, the code card model and mCurrentPosition are shared state, kept in step by the
 * item-selection and click listeners. Sync callbacks for ID_REQUEST_UPDATE and module-change
 * notifications both reload the list without a sync. Injection and view setup in onActivityCreated
 * must come before attachView, because presenter callbacks use the adapter.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Range;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Disclaimer;
import com.lanvovia.anyevent.ui.base.AllModulesChangesListener;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.carousel.CarouselLayoutManager;
import com.lanvovia.anyevent.ui.carousel.CarouselPostLayoutListener;
import com.lanvovia.anyevent.ui.carousel.CenterScrollListener;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.disclaimers.DisclaimersActivity;
import com.lanvovia.anyevent.ui.profile.CompleteRegistrationActivity;
import com.lanvovia.anyevent.ui.splash.SplashActivity;
import com.lanvovia.anyevent.ui.views.DotsLayout;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ConferenceCardsFragment extends BaseFragment implements ConferencesView {
    private static final String ARG_CONFERENCE_ID = "ARG_CONFERENCE_ID";
    private static final String ARG_NEED_SYNC_CLONE = "ARG_NEED_SYNC_CLONE";
    private static final String KEY_CURRENT_POSITION = "KEY_CURRENT_POSITION";
    /**
     * Sync id watched in onSyncStarted and onSyncCompleted. Syncs with any other id leave this
     * screen untouched.
     */
    private static final long ID_REQUEST_UPDATE = -1L;

    @BindView(R.id.dots)
    DotsLayout mDotsLayout;
    @BindView(R.id.rlConferences)
    ViewGroup mRlConferences;
    @BindView(R.id.rvConferences)
    RecyclerView mRvConferences;
    @BindView(R.id.pbLoading)
    ProgressBar mPbLoading;
    @BindView(R.id.ivPoweredBy)
    ImageView mIvPoweredBy;

    @BindView(R.id.tvCarouselHint)
    TextView mTvCarouselHint;

    @Inject
    ConferencesPresenter mConferencesPresenter;

    private AllModulesChangesListener mModulesChangesListener;
    private ConferenceCodeViewModel mConferenceCodeViewModel;
    private FastItemAdapter<IItem> mAdapter;

    /**
     * Adapter index of the centered card. It is saved across recreation and clamped whenever the
     * list is replaced.
     */
    private int mCurrentPosition;

    private ProgressDialog mProgressDlg;


    public static ConferenceCardsFragment newInstance(boolean needSyncClone) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_NEED_SYNC_CLONE, needSyncClone);
        ConferenceCardsFragment fragment = new ConferenceCardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ConferenceCardsFragment newInstance(long confId, boolean needSyncClone) {
        Bundle args = new Bundle();
        args.putLong(ARG_CONFERENCE_ID, confId);
        args.putBoolean(ARG_NEED_SYNC_CLONE, needSyncClone);
        ConferenceCardsFragment fragment = new ConferenceCardsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_CURRENT_POSITION, mCurrentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
        mConferencesPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onSyncCompleted(long id) {
        super.onSyncCompleted(id);
        // When the watched sync finishes, the list is reloaded with false so no further sync is
        // started.
        if (id == ID_REQUEST_UPDATE) {
            hideLoading();
            mConferencesPresenter.getConferences(false);
        }
    }

    @Override
    public void onSyncStarted(long id) {
        super.onSyncStarted(id);
        if (id == ID_REQUEST_UPDATE) {
            showLoading();
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_conference_cards;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first, because every later step uses mConferencesPresenter.
        getFragmentComponent().inject(this);

        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION);
        }
        // The adapter has to exist before attachView and getConferences, since the presenter may
        // call showConferences straight away.
        initRecyclerView();
        mConferenceCodeViewModel = new ConferenceCodeViewModel()
                .withOnSendCodeClickListener(s -> {
                    clearErrorValidation();
                    mConferencesPresenter.onEnterConferenceCode(s);
                });

        mConferencesPresenter.attachView(this);

        mConferencesPresenter.getConferences(getArguments().getBoolean(ARG_NEED_SYNC_CLONE));

        mModulesChangesListener = new AllModulesChangesListener();

        long confId = getConferenceId();
        // -1 is the default from getConferenceId and means no deep-linked conference. A deep link
        // carrying -1 would also be ignored.
        if (confId != -1) {
            mConferencesPresenter.enterToConference(confId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening is paired with onPause, so module changes trigger a silent reload only while
        // the fragment is resumed.
        mModulesChangesListener.startListening(requireContext(),
                () -> mConferencesPresenter.getConferences(false));
    }

    @Override
    public void onPause() {
        mModulesChangesListener.stopListening(requireContext());
        super.onPause();
    }

    @Override
    public void showConferences(@NonNull List<ConferenceViewModel> conferenceViewModels,
                                boolean canJoinConference) {
        // The code card always goes last. For example, 2 conferences give 3 items, with the code
        // card at index 2.
        if (canJoinConference) {
            ArrayList<IItem> items = new ArrayList<>(conferenceViewModels.size() + 1);
            items.addAll(conferenceViewModels);
            items.add(mConferenceCodeViewModel);

            mAdapter.setNewList(items);
        } else {
            mAdapter.setNewList(new ArrayList<>(conferenceViewModels));
        }

        mRlConferences.setVisibility(View.VISIBLE);

        // A saved position that no longer fits is reset. For example, position 4 with a new list
        // of 3 items becomes 0.
        if (mCurrentPosition >= mAdapter.getAdapterItemCount() || mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        mRvConferences.scrollToPosition(mCurrentPosition);
        int itemsCount = mAdapter.getAdapterItemCount();
        // Dots and the swipe hint appear only when there is more than one card to swipe between.
        if (itemsCount > 1) {
            mDotsLayout.setDotsCount(itemsCount);
            mDotsLayout.setVisibility(View.VISIBLE);
            mTvCarouselHint.setVisibility(View.VISIBLE);
        } else {
            mDotsLayout.setVisibility(View.GONE);
            mTvCarouselHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConference(@NonNull ConferenceViewModel viewModel) {
        // With a single conference, the list holds just that card and it is selected right away,
        // with no tap needed.
        mAdapter.setNewList(Collections.singletonList(viewModel));

        mRlConferences.setVisibility(View.VISIBLE);
        mDotsLayout.setVisibility(View.GONE);
        mTvCarouselHint.setVisibility(View.GONE);

        // With one item, any saved position other than 0 is reset to 0. Negative values are not
        // checked here.
        if (mCurrentPosition >= mAdapter.getAdapterItemCount()) {
            mCurrentPosition = 0;
        }
        mRvConferences.smoothScrollToPosition(mCurrentPosition);
        mConferencesPresenter.selectConference(viewModel.getConference());
    }

    @Override
    public void showEmptyConferences() {
        ActivityUtil.showSnackbar(getView(), getString(R.string.conference_cards_empty_conferences));
        mRlConferences.setVisibility(View.GONE);
    }

    @Override
    public void navigateToDashboard() {
        startActivity(DashboardActivity.getStartIntent(requireContext(), true));
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(getView(), message);
    }

    @Override
    public void showConferenceCodeValidationError(@NonNull String errorMsg) {
        // Stores the message on the code card model, then redraws only that card so it shows the
        // error.
        mConferenceCodeViewModel.withError(errorMsg);
        mAdapter.notifyItemChanged(mAdapter.getAdapterPosition(mConferenceCodeViewModel));
    }

    @Override
    public void showJoinConferenceLoading() {
        // Only one dialog is shown at a time. It is indeterminate and cannot be cancelled, and it
        // stays until hideJoinConferenceLoading or onDestroyView dismisses it.
        if (mProgressDlg == null) {
            mProgressDlg = ProgressDialog.show(getContext(), null,
                    getString(R.string.conference_join_progress), true, false);
        }
    }

    @Override
    public void hideJoinConferenceLoading() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
        // The keyboard is hidden as well, since the code card's input may still hold focus after a
        // join attempt.
        hideKeyboard();
    }

    @Override
    public void navigateToDisclaimers(@NonNull List<Disclaimer> disclaimers, long conferenceId) {
        startActivity(DisclaimersActivity.getStartIntent(requireContext(), disclaimers, conferenceId));
    }

    @Override
    public void navigateToCompleteRegistration(long conferenceId) {
        startActivity(CompleteRegistrationActivity.getStartIntent(requireContext(), conferenceId));
    }

    @Override
    public void showLoading() {
        // Hides the card area while loading, and hideLoading does not show it again. It reappears
        // once showConferences or showConference runs.
        mRlConferences.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void navigateToSplash() {
        startActivity(SplashActivity.getStartIntent(requireContext()));
    }

    private void initRecyclerView() {
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(true);
        layoutManager.setMaxVisibleItems(getResources().getInteger(R.integer.conference_cards_max_visible));

        layoutManager.setPostLayoutListener(new CarouselPostLayoutListener());
        layoutManager.addOnItemSelectionListener(position -> {
            // notifyItemChanged during a layout pass makes RecyclerView throw, so selection events
            // fired mid-layout are skipped.
            if (mRvConferences != null && !mRvConferences.isComputingLayout()) {
                int conferenceCodePosition = mAdapter.getAdapterPosition(mConferenceCodeViewModel);
                // The code card's input controls are enabled only while that card is centered, and
                // disabled for every other card.
                if (position == conferenceCodePosition) {
                    setEnabledControlsConferenceCodeCard(true);
                } else {
                    setEnabledControlsConferenceCodeCard(false);
                }

                // The check uses the previous position, so the keyboard is hidden when the
                // carousel moves away from the code card.
                if (mCurrentPosition == conferenceCodePosition) {
                    hideKeyboard();
                }

                // An index of -1 is never stored, so mCurrentPosition keeps the last real card.
                if (position != -1) {
                    mCurrentPosition = position;
                }
                mDotsLayout.selectDot(position);
            }
        });

        mRvConferences.setLayoutManager(layoutManager);
        mRvConferences.setHasFixedSize(true);

        mRvConferences.addOnScrollListener(new CenterScrollListener());

        mAdapter = new FastItemAdapter<>();
        mAdapter.withOnClickListener(mConferenceClickListener);
        mRvConferences.setAdapter(mAdapter);
    }

    /**
     * Tapping the centered card selects its conference. The code card is skipped here because it
     * is not a ConferenceViewModel. Tapping any other card scrolls it to the center. Returning
     * true marks the click as handled.
     */
    private OnClickListener<IItem> mConferenceClickListener = (v, adapter, item, position) -> {
        if (mCurrentPosition == position) {
            if (item instanceof ConferenceViewModel) {
                mConferencesPresenter.selectConference(((ConferenceViewModel) item).getConference());
            }
        } else {
            int itemCount = mRvConferences.getAdapter().getItemCount();
            int maxVisible = getResources().getInteger(R.integer.conference_cards_max_visible);

            // Moving between the two ends of the carousel jumps straight to the card instead of smooth-scrolling
            Range<Integer> leftBorderRange = new Range<>(0, maxVisible);
            // For example, with 10 items and maxVisible 2, the left range is [0,2] and the right
            // is [7,9]. A tap moving from position 1 to position 8 jumps instead of scrolling.
            Range<Integer> rightBorderRange = new Range<>(itemCount - 1 - maxVisible, itemCount - 1);
            if ((leftBorderRange.contains(mCurrentPosition) && rightBorderRange.contains(position))
                    || (rightBorderRange.contains(mCurrentPosition) && leftBorderRange.contains(position))) {
                mRvConferences.scrollToPosition(position);
                // A one-pixel smooth scroll follows the instant jump, so the carousel still goes
                // through a scroll after it.
                mRvConferences.smoothScrollBy(1, 0);
            } else {
                mRvConferences.smoothScrollToPosition(position);
            }
        }
        return true;
    };

    private void clearErrorValidation() {
        // Called before each code submission, so an error from the previous attempt is gone before
        // the presenter validates the new code.
        mConferenceCodeViewModel.clearError();
        mAdapter.notifyItemChanged(mAdapter.getAdapterPosition(mConferenceCodeViewModel));
    }

    private void setEnabledControlsConferenceCodeCard(boolean visibleControls) {
        mConferenceCodeViewModel.withEnabledControls(visibleControls);
        mAdapter.notifyItemChanged(mAdapter.getAdapterPosition(mConferenceCodeViewModel));
    }

    private void hideKeyboard() {
        View rootView = getView();
        if (rootView != null) {
            View focused = rootView.findFocus();
            if (focused != null) {
                DeviceUtil.hideKeyboard(requireContext(), focused);
            }
        }
    }

    private long getConferenceId() {
        // Returns -1 when the fragment was built with the overload that takes no conference id.
        return getArguments().getLong(ARG_CONFERENCE_ID, -1);
    }
}
