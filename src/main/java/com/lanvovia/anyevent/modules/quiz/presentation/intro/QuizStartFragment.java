/*
 * Shows the intro screen of a quiz or survey: title, optional banner, an HTML description in a
 * WebView, a leaderboard link, and either a start/continue button or an explanation of why the
 * quiz can't be taken. In onActivityCreated it injects the presenter, configures the WebView,
 * attaches to the presenter and asks it to load data using the ids from its arguments; the
 * presenter then drives the view methods below. The loading spinner stays up until the WebView
 * client reports the description finished or failed, which calls the presenter's
 * onContentRendered. Clicks go to the presenter, which calls the navigate methods back.
 * mIsFinishing is shared with the WebView client so late page callbacks during teardown leave the
 * UI and presenter alone.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.intro;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.Quiz;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModuleActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModuleRouter;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.QuizLeaderBoardActivity;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ThemeManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tipmedcom.cony.mobile.R;

import timber.log.Timber;

public class QuizStartFragment extends BaseFragment implements QuizStartView {

    /**
     * Bundle keys written by newInstance and read back in onActivityCreated; both sides must use
     * these same constants.
     */
    private static final String EXTRA_QUIZ_ID = "com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID";
    private static final String EXTRA_GROUP_ID = "com.tipmedcom.cony.mobile.EXTRA_GROUP_ID";
    private static final String EXTRA_MODULE_ID = "com.tipmedcom.cony.mobile.EXTRA_MODULE_ID";

    /**
     * Set by getFragmentComponent().inject(this) in onActivityCreated and null before that call.
     */
    @Inject
    QuizStartPresenter mPresenter;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.webViewDescriptionQuizStart)
    WebView mWebViewDescription;

    @BindView(R.id.ivBannerQuizStart)
    ImageView mIvBanner;

    @BindView(R.id.tvTitleQuizStart)
    TextView mTvTitle;

    @BindView(R.id.btnQuizStart)
    Button mBtnStartQuiz;

    @BindView(R.id.llViewLeaderBoardQuizStart)
    LinearLayout mLLViewLeaderBoard;

    @BindView(R.id.nestedScrollViewQuizStart)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.tvQuizStatusExplanation)
    TextView mTvQuizStatusExplanation;

    @BindView(R.id.pbLoadingQuizStart)
    ProgressBar mPbLoading;

    /**
     * Host activity seen as the router; assigned at the end of onActivityCreated and nulled in
     * onDestroyView, so navigateToQuizView does nothing outside that window.
     */
    private QuizModuleRouter mQuizModuleRouter;

    /**
     * Whether the host activity was finishing when the view was last destroyed; false until the
     * first onDestroyView.
     */
    private boolean mIsFinishing;

    /**
     * groupId may be null and is stored as is, so getString returns null for it later; moduleId is
     * always put here, so getLong never falls back to its default of 0.
     */
    public static QuizStartFragment newInstance(long moduleId, @NonNull String quizId, @Nullable String groupId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_QUIZ_ID, quizId);
        args.putString(EXTRA_GROUP_ID, groupId);
        args.putLong(EXTRA_MODULE_ID, moduleId);
        QuizStartFragment fragment = new QuizStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before attachView and loadData, which both dereference mPresenter.
        getFragmentComponent().inject(this);

        // The WebView client must be installed before loadData, so that it catches the finish or
        // error of the description that showQuizInfo loads.
        initViews();

        // Attaching before loadData lets doOnSubscribe show the progress bar and lets results
        // reach this view.
        mPresenter.attachView(this);

        Bundle args = getArguments();
        String quizId = args.getString(EXTRA_QUIZ_ID);
        String groupId = args.getString(EXTRA_GROUP_ID);
        long moduleId = args.getLong(EXTRA_MODULE_ID);

        mPresenter.loadData(moduleId, quizId, groupId);

        // The cast throws ClassCastException if the host is not a QuizModuleActivity.
        mQuizModuleRouter = (QuizModuleActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = requireActivity();

        // Captured first so any onPageFinished or onReceivedError arriving after teardown sees the
        // flag and skips UI work.
        mIsFinishing = activity.isFinishing();

        // Halts a pending description load so the WebView stops rendering for a view that is going
        // away.
        mWebViewDescription.stopLoading();
        mWebViewDescription.clearHistory();

        mQuizModuleRouter = null;

        // Detaching before super makes the presenter's isViewAttached checks fail for results
        // still in flight.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showQuizInfo(@NonNull QuizInfo quizInfo) {
        // The description is HTML rendered with the palette font; once the page completes,
        // onPageFinished hides the progress bar.
        ThemeManager.applyFontWithData(mWebViewDescription, quizInfo.getDescription(), PaletteHolder.getPalette().getFont(), true);

        mTvTitle.setText(quizInfo.getTitle());

        // The is_tablet resource selects the banner variant; a null URL hides the ImageView
        // instead of leaving an empty slot.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        String bannerUrl = isTablet ? quizInfo.getTabletBannerUrl() : quizInfo.getPhoneBannerUrl();

        if (bannerUrl != null) {
            // DiskCacheStrategy.ALL makes Glide keep both the original and the transformed image
            // on disk.
            GlideApp.with(this)
                    .load(bannerUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mIvBanner);
            mIvBanner.setVisibility(View.VISIBLE);
        } else {
            mIvBanner.setVisibility(View.GONE);
        }

        // The row is shown only when a leaderboard exists; its click goes through
        // onViewLeaderBoardClicked.
        if (quizInfo.isLeaderBoardExist()) {
            mLLViewLeaderBoard.setVisibility(View.VISIBLE);
        } else {
            mLLViewLeaderBoard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQuizStartState(@NonNull QuizInfo.QuizType quizType) {
        // Any type other than QUIZ gets the survey label.
        if (quizType == QuizInfo.QuizType.QUIZ) {
            mBtnStartQuiz.setText(R.string.quiz_start_btn_start_quiz);
        } else {
            mBtnStartQuiz.setText(R.string.quiz_start_btn_start_survey);
        }

        mBtnStartQuiz.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQuizProcessingState(@NonNull QuizInfo.QuizType quizType) {
        if (quizType == QuizInfo.QuizType.QUIZ) {
            mBtnStartQuiz.setText(R.string.quiz_start_btn_continue_quiz);
        } else {
            mBtnStartQuiz.setText(R.string.quiz_start_btn_continue_survey);
        }

        mBtnStartQuiz.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQuizCloseState() {
        mBtnStartQuiz.setVisibility(View.GONE);
        mTvQuizStatusExplanation.setVisibility(View.VISIBLE);
        mTvQuizStatusExplanation.setText(R.string.quiz_start_quiz_closed_explanation);
    }

    @Override
    public void showQuizBlockedState(@NonNull String explanation) {
        mBtnStartQuiz.setVisibility(View.GONE);
        mTvQuizStatusExplanation.setVisibility(View.VISIBLE);
        mTvQuizStatusExplanation.setText(explanation);
    }

    @Override
    public void navigateToQuizView(@NonNull String quizId, @Nullable String groupId) {
        // Null before onActivityCreated finishes or after onDestroyView, in which case the click
        // is ignored.
        if (mQuizModuleRouter != null) {
            mQuizModuleRouter.navigateToQuizView(quizId, groupId);
        }
    }

    @Override
    public void navigateToLeaderBoardView(@NonNull Quiz quiz, @Nullable String groupId) {
        // Opens the leaderboard as a separate activity; groupId may be null and is passed through.
        startActivity(QuizLeaderBoardActivity.getStartIntent(requireContext(), quiz.getId(), quiz.getModuleId(), groupId));
    }

    @Override
    public void updateTitle(String title) {
        // requireActivity throws if the fragment is detached, and the cast assumes a
        // QuizModuleActivity host.
        QuizModuleActivity activity = (QuizModuleActivity) requireActivity();
        activity.setTitle(title);
    }

    @Override
    public void showError(@NonNull String error) {
        ActivityUtil.showSnackbar(mCoordinatorLayout, error);
    }

    @Override
    public void showLoadingProgress() {
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        // INVISIBLE keeps the bar's layout space, unlike GONE, so the content does not shift.
        mPbLoading.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.llViewLeaderBoardQuizStart)
    public void onViewLeaderBoardClicked() {
        mPresenter.onViewLeaderBoardClicked();
    }

    @OnClick(R.id.btnQuizStart)
    public void onStartQuizClicked() {
        mPresenter.onStartQuizClicked();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        WebSettings webSettings = mWebViewDescription.getSettings();

        // JavaScript is on for the description HTML, which is why SetJavaScriptEnabled is
        // suppressed.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // Routes links to BrowserActivity and reports page completion or failure back to the
        // presenter.
        mWebViewDescription.setWebViewClient(new DescriptionWebViewClient());

        mWebViewDescription.setLongClickable(false);

        // Returning true consumes long clicks, so no text-selection or context menu appears.
        mWebViewDescription.setOnLongClickListener(view -> true);

        mWebViewDescription.setHapticFeedbackEnabled(false);
        // Transparent so the screen background shows behind the page.
        mWebViewDescription.setBackgroundColor(Color.TRANSPARENT);

        // Resources for the page are not taken from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_quiz_start;
    }

    /**
     * Inner class, so it reads the fragment's views, mIsFinishing and mPresenter directly.
     */
    private class DescriptionWebViewClient extends WebViewClient {

        /**
         * Delivered before API 24; the request-based overload below routes here.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // getContext is null once the fragment is detached; the link is then dropped but still
            // not loaded inline.
            Context context = getContext();

            if (context != null) {
                startActivity(BrowserActivity.getStartIntent(context, url));
            }

            // Returning true stops the WebView from navigating itself, so the description stays on
            // screen.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Overload used from API 24; it delegates to the String version so both paths behave
            // the same.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skipped when the activity was finishing; otherwise the content is revealed, scrolled
            // to the top and the progress bar hidden.
            if (!mIsFinishing) {
                mNestedScrollView.setVisibility(View.VISIBLE);
                mNestedScrollView.scrollTo(0, 0);
                mPresenter.onContentRendered();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            processingWebViewError(description);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures count here; a failed image or script leaves the page as it
            // is, whereas the older overload reports every error.
            if (request.isForMainFrame()) {
                processingWebViewError(error.getDescription().toString());
            }
        }

        /**
         * Hides only the broken WebView but still reveals the rest of the screen and ends the
         * progress, so a failed description does not block the start button.
         */
        private void processingWebViewError(@NonNull String error) {
            Timber.e(error);
            if (!mIsFinishing) {
                mWebViewDescription.setVisibility(View.GONE);
                mNestedScrollView.setVisibility(View.VISIBLE);
                mPresenter.onContentRendered();
            }
        }
    }
}
