/*
 * Shows a quiz leaderboard: a loading bar, an optional status panel, the current attendee's own
 * result, and one scrolling list that holds a single block of top leaders followed by the ranked
 * result rows. The fragment reads the quiz id, group id and congratulation flag from its
 * arguments, attaches itself to the injected presenter, and asks it to load data on every start.
 * The presenter then drives each show or hide method below. Taps on avatars, on leader position
 * images and on the view-answers button are all passed back to the presenter, which calls the
 * navigate methods in return.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.modules.quiz.presentation.Quiz;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizResultDetail;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswersActivity;
import com.lanvovia.anyevent.ui.attendees.AttendeeProfileActivity;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.tipmedcom.cony.mobile.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Passive view: it holds no leaderboard data itself and only renders what the presenter sends. The
 * one exception is the congratulation flag, which it keeps across re-creation.
 */
public class QuizLeaderBoardFragment extends BaseFragment implements QuizLeaderBoardView {

    @Inject
    QuizLeaderBoardPresenter mPresenter;

    @BindView(R.id.cl_coordinator)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.rv_list)
    RecyclerView mList;
    @BindView(R.id.ll_quiz_status_panel)
    LinearLayout mLlQuizStatusPanel;
    @BindView(R.id.tv_quiz_status)
    TextView mTvQuizStatus;
    @BindView(R.id.ll_attendee_result)
    LinearLayout mLlAttendeeResult;
    @BindView(R.id.iv_attendee_avatar)
    ImageView mIvAttendeeAvatar;
    @BindView(R.id.tv_attendee_name)
    TextView mTvAttendeeName;
    @BindView(R.id.tv_attendee_score)
    TextView mTvAttendeeScore;
    @BindView(R.id.tv_attendee_position)
    TextView mTvAttendeePosition;
    @BindView(R.id.btn_view_answers)
    Button mBtnViewAnswers;
    @BindView(R.id.tv_leader_board_empty_status)
    TextView mTvLeaderBoardEmptyStatus;
    /**
     * Two adapters share one list: this one holds at most one item, the top leaders block.
     */
    private ItemAdapter<TopAttendeesViewModel> mTopAttendeesItemAdapter;
    private ItemAdapter<ResultsViewModel> mResultsItemAdapter;

    /**
     * True while the congratulation dialog is still due. It is saved in onSaveInstanceState and
     * cleared once the dialog is dismissed.
     */
    private boolean mIsNeedShowCongratulations;
    private String mQuizId;
    private String mGroupId;
    /**
     * Kept so onDestroyView can close a dialog that is still open.
     */
    private AlertDialog mCongratulationDialog;

    /**
     * Method creates new instance of {@link QuizLeaderBoardFragment} initialized with passed parameters
     *
     * @param quizId                        Quiz ID
     * @param groupId                       Quiz GroupId
     * @param isNeedShowCongratulations     Is needed to show congratulations window
     * @return Initialized fragment
     */
    @NonNull
    public static QuizLeaderBoardFragment newInstance(@NonNull String quizId, @NonNull String groupId,
                                                      boolean isNeedShowCongratulations) {
        // The keys match the intent extras the hosting activity reads, so the same values pass
        // straight through.
        Bundle bundle = new Bundle();
        bundle.putString("com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID", quizId);
        bundle.putString("com.tipmedcom.cony.mobile.EXTRA_GROUP_ID", groupId);
        bundle.putBoolean("com.tipmedcom.cony.mobile.EXTRA_QUIZ_NEED_SHOW_CONGRATULATIONS", isNeedShowCongratulations);

        QuizLeaderBoardFragment fragment = new QuizLeaderBoardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_leader_board;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before the presenter is used a few lines below.
        getFragmentComponent().inject(this);

        initViews();

        Bundle arguments = getArguments();
        // Arguments keep their first value after re-creation, so a re-created fragment reads the
        // saved flag instead. That way a dialog already dismissed is not shown again.
        if (savedInstanceState == null) {
            mIsNeedShowCongratulations = arguments.getBoolean(
                    "com.tipmedcom.cony.mobile.EXTRA_QUIZ_NEED_SHOW_CONGRATULATIONS", false);
        } else {
            mIsNeedShowCongratulations = savedInstanceState.getBoolean(
                    "com.tipmedcom.cony.mobile.EXTRA_QUIZ_NEED_SHOW_CONGRATULATIONS", false);
        }
        mQuizId = arguments.getString("com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID");
        mGroupId = arguments.getString("com.tipmedcom.cony.mobile.EXTRA_GROUP_ID");

        // The view is attached before the first presenter call, so the presenter can call back
        // into it at once.
        mPresenter.attachView(this);
        mPresenter.onLeaderBoardOpened(mIsNeedShowCongratulations, mQuizId, mGroupId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Data reloads on every start, including the return from a profile or answers screen, and
        // not only on first creation.
        mPresenter.loadData(mQuizId, mGroupId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("com.tipmedcom.cony.mobile.EXTRA_QUIZ_NEED_SHOW_CONGRATULATIONS",
                mIsNeedShowCongratulations);
        // The state is saved before the view is destroyed, so a dialog still open at a
        // configuration change leaves true in the bundle.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        //Dismiss dialog window when the view is destroyed
        if (mCongratulationDialog != null) {
            // This dismissal also runs the listener set in showCongratulations, which clears the
            // flag after the state has already been saved.
            mCongratulationDialog.dismiss();
        }

        // Detaching before the bound views go away keeps the presenter from calling into destroyed
        // widgets.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(mCoordinatorLayout, message);
    }

    @Override
    public void showLoadingProgress() {
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        // INVISIBLE, not GONE, so the bar keeps its space in the layout.
        mPbLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showQuizStatusPanel(@NonNull LeaderBoardAttendeeStatus status) {
        Context context = mTvQuizStatus.getContext();

        // An active quiz shows the correct-out-of-total counts, formatted from HTML; for example 7
        // and 10 fill the two placeholders of the message. Any other status shows a fixed
        // closed-quiz message in a different colour.
        if (status.getQuizStatus() == Quiz.QuizStatus.ACTIVE) {
            Spanned statusTitle = StringsUtil.fromHtml(
                    getString(R.string.leader_board_quiz_active_status_user_result_message,
                            status.getCorrectAnswersCount(), status.getAnswersCount()));
            mTvQuizStatus.setText(statusTitle);
            mTvQuizStatus.setTextColor(ContextCompat
                    .getColor(context, R.color.leader_board_quiz_active_status_result_message_text));
        } else {
            mTvQuizStatus.setText(getString(R.string.leader_board_quiz_close_status_user_result_message));
            mTvQuizStatus.setTextColor(ContextCompat
                    .getColor(context, R.color.leader_board_quiz_close_status_result_message_text));
        }

        mLlQuizStatusPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideQuizStatusPanel() {
        mLlQuizStatusPanel.setVisibility(View.GONE);
    }

    @Override
    public void showAttendeeResult(@NonNull AttendeeResult attendeeResult) {
        mTvAttendeeName.setText(attendeeResult.getFirstName() + " " + attendeeResult.getLastName());
        mTvAttendeeScore.setText(String.valueOf(attendeeResult.getScore()));

        int rank = attendeeResult.getRank();
        // -1 means the attendee has no position yet
        if (rank == -1) {
            // The undefined-position text stands in for the number.
            String strUndefinedAttendeePosition = getString(R.string.leader_board_undefined_score_position_value);
            mTvAttendeePosition.setText(strUndefinedAttendeePosition);
        } else {
            mTvAttendeePosition.setText(String.valueOf(rank));
        }

        // A temporary Attendee carrying only the two names lets the shared helper build the
        // name-based placeholder drawable. That drawable shows while the avatar loads.
        Attendee attendee = new Attendee();
        attendee.setFirstName(attendeeResult.getFirstName());
        attendee.setLastName(attendeeResult.getLastName());
        TextDrawable placeholder = ViewUtil.createNamePlaceholder(attendee);
        // Every fetched size is cached on disk, and the image is cropped to a circle with a
        // cross-fade.
        GlideApp.with(this)
                .load(attendeeResult.getAvatarUrl())
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .circleCrop()
                .into(mIvAttendeeAvatar);

        mLlAttendeeResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAttendeeResult() {
        mLlAttendeeResult.setVisibility(View.GONE);
    }

    @Override
    public void showTopAttendees(@NonNull TopAttendeesViewModel topAttendeesViewModel) {
        // All leaders go in as one row item; setNewList replaces any earlier block, so it never
        // shows twice.
        mTopAttendeesItemAdapter.setNewList(Collections.singletonList(topAttendeesViewModel));
    }

    @Override
    public void hideTopAttendees() {
        // Clearing this adapter removes the block without touching the result rows below it.
        mTopAttendeesItemAdapter.clear();
    }

    @Override
    public void showEmptyLeaderBoardInfo() {
        mTvLeaderBoardEmptyStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyLeaderBoardInfo() {
        mTvLeaderBoardEmptyStatus.setVisibility(View.GONE);
    }

    @Override
    public void showResults(@NonNull List<ResultsViewModel> resultsViewModels) {
        // Replaces the whole result list each time.
        mResultsItemAdapter.setNewList(resultsViewModels);
    }

    @Override
    public void navigateToAttendeeProfileView(long moduleId, long attendeeId) {
        Context context = getContext();
        // A detached fragment has no context, so the tap is ignored.
        if (context != null) {
            // The id array passed along holds only this attendee.
            Intent intent = AttendeeProfileActivity.getStartIntent(context, moduleId, attendeeId,
                    new long[]{attendeeId});
            startActivity(intent);
        }
    }

    @Override
    public void showCongratulations(@NonNull QuizResultDetail quizResultDetail) {
        Context context = getContext();
        // With no context, no dialog is shown and the flag stays true.
        if (context != null) {
            Spanned congratulationMessage = StringsUtil.fromHtml(
                    getString(R.string.leader_board_congratulations_message, quizResultDetail.getUserScore(),
                            quizResultDetail.getMaxScore(), quizResultDetail.getCorrectAnswersCount(),
                            quizResultDetail.getAnswersCount()));
            mCongratulationDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.leader_board_congratulations_title)
                    .setMessage(congratulationMessage)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();

            // The message view exists only after show(), so it is looked up here and centered if
            // found.
            TextView textView = mCongratulationDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
            }

            // Dismissing by OK, by back, or from onDestroyView sets the flag to false, so it is
            // saved as false afterwards.
            mCongratulationDialog.setOnDismissListener(dialog -> mIsNeedShowCongratulations = false);
        }
    }

    @Override
    public void navigateToAnswersView(@NonNull String quizId, @NonNull String quizGroupId, long moduleId) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Intent intent = QuizAnswersActivity.getStartIntent(requireContext(), quizId, moduleId, quizGroupId);
        startActivity(intent);
    }

    @OnClick(R.id.iv_attendee_avatar)
    public void onAttendeeAvatarClicked() {
        mPresenter.onCurrentAttendeeAvatarClicked();
    }

    @OnClick(R.id.btn_view_answers)
    public void onViewAnswersClicked() {
        mPresenter.onViewAnswersClicked();
    }

    private void initViews() {
        // Position text takes the primary colour of the current palette.
        int primaryColor = PaletteHolder.getPalette().getPrimaryColor();
        mTvAttendeePosition.setTextColor(primaryColor);

        mTopAttendeesItemAdapter = new ItemAdapter<>();
        // The order in the list below puts the top leaders block above the result rows.
        mResultsItemAdapter = new ItemAdapter<>();

        // wrap the item adapters in a single FastAdapter
        FastAdapter fastAdapter = FastAdapter.with(Arrays.asList(mTopAttendeesItemAdapter, mResultsItemAdapter));

        mList.setLayoutManager(new LinearLayoutManager(mList.getContext()));
        mList.setAdapter(fastAdapter);

        // Hooks must be registered before rows bind, so each bound row picks up its click views.
        addAdapterListeners(fastAdapter);
    }

    private void addAdapterListeners(@NonNull FastAdapter fastAdapter) {
        // Each leader has two hooks, one for the avatar and one for the position image, and both
        // open the same attendee. This first pair targets leader slot 1, which is index 0 of the
        // results list.
        fastAdapter.withEventHook(new ClickEventHook<TopAttendeesViewModel>() {
            @Override
            public void onClick(View v, int position, FastAdapter fastAdapter, TopAttendeesViewModel item) {
                // Relies on the block holding at least one result.
                AttendeeResult attendeeResult = item.getAttendeeResults().get(0);
                mPresenter.onAttendeeAvatarClicked(attendeeResult.getConferenceAttendeeId());
            }

            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                // Returning null for other holder types means no listener is attached to those
                // rows.
                if (viewHolder instanceof TopAttendeesViewModel.TopUsersViewHolder) {
                    return ((TopAttendeesViewModel.TopUsersViewHolder) viewHolder).mLLAttendeeLeader1.
                            findViewById(R.id.ivAvatarTopUserLeaderBoard);
                }
                return null;
            }
        });

        // Same action as above, bound to the first leader's position image.
        fastAdapter.withEventHook(new ClickEventHook<TopAttendeesViewModel>() {
            @Override
            public void onClick(View v, int position, FastAdapter fastAdapter, TopAttendeesViewModel item) {
                AttendeeResult attendeeResult = item.getAttendeeResults().get(0);
                mPresenter.onAttendeeAvatarClicked(attendeeResult.getConferenceAttendeeId());
            }

            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof TopAttendeesViewModel.TopUsersViewHolder) {
                    return ((TopAttendeesViewModel.TopUsersViewHolder) viewHolder).mLLAttendeeLeader1.
                            findViewById(R.id.ivPositionTopUserLeaderBoard);
                }
                return null;
            }
        });

        // Leader slot 2 uses index 1, so at least two results must be present.
        fastAdapter.withEventHook(new ClickEventHook<TopAttendeesViewModel>() {
            @Override
            public void onClick(View v, int position, FastAdapter fastAdapter, TopAttendeesViewModel item) {
                AttendeeResult attendeeResult = item.getAttendeeResults().get(1);
                mPresenter.onAttendeeAvatarClicked(attendeeResult.getConferenceAttendeeId());
            }

            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof TopAttendeesViewModel.TopUsersViewHolder) {
                    return ((TopAttendeesViewModel.TopUsersViewHolder) viewHolder).mLLAttendeeLeader2.
                            findViewById(R.id.ivAvatarTopUserLeaderBoard);
                }
                return null;
            }
        });

        // Position image of the second leader; it opens the same attendee as that leader's avatar.
        fastAdapter.withEventHook(new ClickEventHook<TopAttendeesViewModel>() {
            @Override
            public void onClick(View v, int position, FastAdapter fastAdapter, TopAttendeesViewModel item) {
                AttendeeResult attendeeResult = item.getAttendeeResults().get(1);
                mPresenter.onAttendeeAvatarClicked(attendeeResult.getConferenceAttendeeId());
            }

            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof TopAttendeesViewModel.TopUsersViewHolder) {
                    return ((TopAttendeesViewModel.TopUsersViewHolder) viewHolder).mLLAttendeeLeader2.
                            findViewById(R.id.ivPositionTopUserLeaderBoard);
                }
                return null;
            }
        });

        // Leader slot 3 uses index 2, so at least three results must be present.
        fastAdapter.withEventHook(new ClickEventHook<TopAttendeesViewModel>() {
            @Override
            public void onClick(View v, int position, FastAdapter fastAdapter, TopAttendeesViewModel item) {
                AttendeeResult attendeeResult = item.getAttendeeResults().get(2);
                mPresenter.onAttendeeAvatarClicked(attendeeResult.getConferenceAttendeeId());
            }

            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof TopAttendeesViewModel.TopUsersViewHolder) {
                    return ((TopAttendeesViewModel.TopUsersViewHolder) viewHolder).mLLAttendeeLeader3.
                            findViewById(R.id.ivAvatarTopUserLeaderBoard);
                }
                return null;
            }
        });

        // Position image of the third leader.
        fastAdapter.withEventHook(new ClickEventHook<TopAttendeesViewModel>() {
            @Override
            public void onClick(View v, int position, FastAdapter fastAdapter, TopAttendeesViewModel item) {
                AttendeeResult attendeeResult = item.getAttendeeResults().get(2);
                mPresenter.onAttendeeAvatarClicked(attendeeResult.getConferenceAttendeeId());
            }

            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof TopAttendeesViewModel.TopUsersViewHolder) {
                    return ((TopAttendeesViewModel.TopUsersViewHolder) viewHolder).mLLAttendeeLeader3.
                            findViewById(R.id.ivPositionTopUserLeaderBoard);
                }
                return null;
            }
        });

        // Regular result rows react only to taps on their avatar and open that row's attendee.
        fastAdapter.withEventHook(new ClickEventHook<ResultsViewModel>() {
            @Override
            public void onClick(View v, int position, FastAdapter fastAdapter, ResultsViewModel item) {
                long attendeeId = item.getAttendeeResult().getConferenceAttendeeId();
                mPresenter.onAttendeeAvatarClicked(attendeeId);
            }

            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ResultsViewModel.ResultsViewHolder) {
                    return ((ResultsViewModel.ResultsViewHolder) viewHolder).mIvAvatar;
                }
                return null;
            }
        });
    }
}
