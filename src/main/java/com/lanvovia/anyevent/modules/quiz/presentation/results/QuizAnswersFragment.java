/*
 * Shows a quiz's answer review: title, banner, HTML description, and one question at a time with
 * the user's answer, a correct or incorrect mark, a horizontal navigation strip and previous/next
 * buttons. onActivityCreated configures the views, injects and attaches the presenter, then asks
 * it to load data; the QuizAnswersView methods below are the display callbacks it receives. Each
 * answer is shown in two phases: showAnswer subscribes to a PublishSubject and loads the question
 * HTML, and only when WebViewQuestionClient reports the page finished is the answer detail filled
 * in and revealed. The id of the last question actually shown survives recreation through saved
 * instance state.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizShortInfo;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ThemeManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.text.WordUtils;

import timber.log.Timber;

public class QuizAnswersFragment extends BaseFragment implements QuizAnswersView {

	/**
	 * Keys for the arguments bundle built by newInstance; ARG_CURRENT_QUESTION_ID is used only for
	 * saved instance state.
	 */
	private static final String ARG_QUIZ_ID = "com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID";
	private static final String ARG_GROUP_ID = "com.tipmedcom.cony.mobile.EXTRA_GROUP_ID";
	private static final String ARG_CURRENT_QUESTION_ID = "com.tipmedcom.cony.mobile.EXTRA_CURRENT_QUESTION_ID";
	private static final String ARG_MODULE_ID = "ARG_MODULE_ID";

	@BindView(R.id.cl_coordinator_layout)
	CoordinatorLayout mCoordinatorLayout;

	@BindView(R.id.nsv_quiz_content)
	NestedScrollView mNsvContent;

	@BindView(R.id.tv_title_quiz)
	TextView mTvTitleQuiz;

	@BindView(R.id.iv_banner)
	ImageView mIvBanner;

	@BindView(R.id.wv_quiz_description)
	WebView mWebViewQuizDescription;

	@BindView(R.id.ll_navigation_panel)
	LinearLayout mLlNavigationPanel;

	@BindView(R.id.rv_navigation_panel)
	RecyclerView mRvNavigationPanel;

	@BindView(R.id.ll_question_number_panel)
	LinearLayout mLlQuestionNumberPanel;

	@BindView(R.id.tv_question_number_panel)
	TextView mTvQuestionNumberPanel;

	@BindView(R.id.ib_preview_answer)
	ImageButton mIbPreviewAnswer;

	@BindView(R.id.ib_next_answer)
	ImageButton mIbNextAnswer;

	@BindView(R.id.wv_answer_question_text)
	WebView mWebViewQuestion;

	@BindView(R.id.iv_tick)
	ImageView mIvTick;

	@BindView(R.id.ll_answer_detail)
	LinearLayout mLLAnswerDetail;

	@BindView(R.id.tv_answer)
	TextView mTvAnswer;

	@BindView(R.id.tv_quiz_answer_correct_status)
	TextView mTvAnswerCorrectStatus;

	@BindView(R.id.tv_answers_status)
	TextView mTvAnswersStatus;

	@BindView(R.id.pb_answer_loading)
	ProgressBar mPbAnswerLoading;

	@BindView(R.id.pb_loading)
	ProgressBar mPbLoading;

	@Inject
	QuizAnswersPresenter mPresenter;

	/**
	 * Captured in onDestroyView so the WebView clients, whose callbacks can still arrive during
	 * teardown, skip touching views once the activity is finishing.
	 */
	private boolean mIsFinishing;

	/**
	 * A PublishSubject delivers only to current subscribers, so showAnswer must subscribe before
	 * it starts the load whose onPageFinished emits here.
	 */
	private PublishSubject<Boolean> mWebViewQuestionPrepared = PublishSubject.create();
	/**
	 * Holds the pending subscription for the answer being loaded; cleared by clearAnswer and
	 * onDestroyView so an earlier answer's detail is not filled in later.
	 */
	private CompositeDisposable mQuestionsCompositeDisposable = new CompositeDisposable();
	private FastItemAdapter<QuizAnswerNavigationPanelViewModel> mNavigationPanelAdapter;
	private SelectExtension<QuizAnswerNavigationPanelViewModel> mNavigationPanelSelectExtension;

	/**
	 * Set only in handleWebViewQuestionPrepared, so it is null until an answer has finished
	 * loading; restored from saved state and passed to loadData.
	 */
	@Nullable
	private String mQuestionId;

	/**
	 * groupId may be null: Bundle.getString with a default returns that default for a null value,
	 * so onActivityCreated then reads "DEFAULT_GROUP".
	 */
	public static QuizAnswersFragment newInstance(@NonNull String quizId, String groupId, long moduleId) {
		Bundle bundle = new Bundle();
		bundle.putString(ARG_QUIZ_ID, quizId);
		bundle.putString(ARG_GROUP_ID, groupId);
		bundle.putLong(ARG_MODULE_ID, moduleId);

		QuizAnswersFragment fragment = new QuizAnswersFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views, adapter and WebView clients must be configured before loadData, because the
		// presenter's callbacks use them.
		initViews();

		getFragmentComponent().inject(this);
		mPresenter.attachView(this);

		Bundle arguments = getArguments();
		String quizId = arguments.getString(ARG_QUIZ_ID, "");
		String groupId = arguments.getString(ARG_GROUP_ID, "DEFAULT_GROUP");

		// After recreation the presenter receives the previously shown question id instead of
		// null.
		if (savedInstanceState != null) {
			mQuestionId = savedInstanceState.getString(ARG_CURRENT_QUESTION_ID);
		}

		// Computed before loadData so the presenter knows the panel width in items; it is -1 when
		// no activity is attached.
		int visibleItems = getVisibleItemsCountInNavigationPanel();
		mPresenter.setMaxVisibleCountItemsInNavigationPanel(visibleItems);

		mPresenter.loadData(quizId, groupId, mQuestionId);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// May store null when no answer has been displayed yet.
		outState.putString(ARG_CURRENT_QUESTION_ID, mQuestionId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		// Read before the WebViews are stopped, so any callback fired during teardown already sees
		// the flag.
		mIsFinishing = requireActivity().isFinishing();
		mWebViewQuizDescription.stopLoading();
		mWebViewQuizDescription.clearHistory();

		mWebViewQuestion.stopLoading();
		mWebViewQuestion.clearHistory();

		// clear rather than dispose keeps the composite usable for subscriptions added after the
		// view is recreated.
		mQuestionsCompositeDisposable.clear();
		mPresenter.detachView();
		super.onDestroyView();
	}

	@Override
	public void showQuizInfo(@NonNull QuizShortInfo quizShortInfo) {
		String title = quizShortInfo.getQuizTitle();
		mAnalyticsLogger.logViewScreen(title, getArguments().getLong(ARG_MODULE_ID));
		requireActivity().setTitle(title);

		String description = quizShortInfo.getDescription();
		// With no description nothing is loaded, so no onPageFinished would reveal the content; it
		// is shown directly. Otherwise QuizDescriptionWebViewClient reveals it on finish or error.
		if (TextUtils.isEmpty(description)) {
			mNsvContent.setVisibility(View.VISIBLE);
		} else {
			ThemeManager.applyFontWithData(mWebViewQuizDescription, description, PaletteHolder.getPalette().getFont(), true);
		}

		mTvTitleQuiz.setText(title);

		// Tablets get the tablet banner URL, other devices the phone URL; a null URL hides the
		// banner view.
		String bannerUrl = DeviceUtil.isTablet(mTvTitleQuiz.getContext()) ? quizShortInfo.getTabletBannerUrl() : quizShortInfo.getPhoneBannerUrl();
		if (bannerUrl != null) {
			GlideApp.with(this)
					.load(bannerUrl)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(mIvBanner);
			mIvBanner.setVisibility(View.VISIBLE);
		} else {
			mIvBanner.setVisibility(View.GONE);
		}
	}

	@Override
	public void showAnswer(@NonNull QuizAnswerDetail detail) {
		mLLAnswerDetail.setVisibility(View.INVISIBLE);

		Disposable d = getWebViewPreparedObservable()
				.filter(isPrepared -> isPrepared)
				.map(isPrepared -> detail)
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::handleWebViewQuestionPrepared, Timber::e);

		mQuestionsCompositeDisposable.add(d);

		String question = detail.getQuestion();
		// When the question is null nothing is loaded here, so the detail is revealed only if the
		// question WebView later finishes a page.
		if (question != null) {
			ThemeManager.applyFontWithData(mWebViewQuestion, question, PaletteHolder.getPalette().getFont(), true);
		}

		mTvQuestionNumberPanel.setText(getString(
				R.string.quiz_answers_question_number_panel,
				detail.getCurrentAnswerNumber(),
				detail.getCountAnswers()));
	}

	@Override
	public void showAnswerNavigationPanel(@NonNull List<QuizAnswerNavigationPanelViewModel> panelViewModels) {
		mNavigationPanelAdapter.setNewList(panelViewModels);
		mLlNavigationPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void setAnswerNavigationPosition(int position) {
		mNavigationPanelSelectExtension.deselect();
		mNavigationPanelSelectExtension.select(position);
	}

	@Override
	public void setNextAnswerEnabled(boolean isEnabled) {
		mIbNextAnswer.setEnabled(isEnabled);
	}

	@Override
	public void setPreviousAnswerEnabled(boolean isEnabled) {
		mIbPreviewAnswer.setEnabled(isEnabled);
	}

	@Override
	public void setVisibleNavigationPanelControls(boolean isVisible) {
		int status = isVisible ? View.VISIBLE : View.GONE;
		mIbPreviewAnswer.setVisibility(status);
		mIbNextAnswer.setVisibility(status);
	}

	@Override
	public void showEmptyQuestionStatus() {
		mWebViewQuestion.setVisibility(View.INVISIBLE);
		mLLAnswerDetail.setVisibility(View.INVISIBLE);
		mTvAnswersStatus.setText(R.string.quiz_question_empty_answers);
		mTvAnswersStatus.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideEmptyQuestionStatus() {
		mTvAnswersStatus.setVisibility(View.INVISIBLE);
		mWebViewQuestion.setVisibility(View.VISIBLE);
		mLLAnswerDetail.setVisibility(View.VISIBLE);
	}

	@Override
	public void showEmptyContentStatus() {
		mWebViewQuestion.setVisibility(View.INVISIBLE);
		mLLAnswerDetail.setVisibility(View.INVISIBLE);
		mTvAnswersStatus.setText(R.string.quiz_answers_empty_answers);
		mTvAnswersStatus.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideEmptyContentStatus() {
		mTvAnswersStatus.setVisibility(View.INVISIBLE);
		mWebViewQuestion.setVisibility(View.VISIBLE);
		mLLAnswerDetail.setVisibility(View.VISIBLE);
	}

	@Override
	public void clearAnswer() {
		mWebViewQuestion.stopLoading();
		mQuestionsCompositeDisposable.clear();
		mLLAnswerDetail.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showAnswerLoadingProgress() {
		mPbAnswerLoading.setVisibility(View.VISIBLE);
	}

	/**
	 * Also called from WebViewQuestionClient when a question page finishes or fails.
	 */
	public void hideAnswerLoadingProgress() {
		mPbAnswerLoading.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showLoadingProgress() {
		mPbLoading.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingProgress() {
		mPbLoading.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showError(@NonNull String message) {
		ActivityUtil.showSnackbar(mCoordinatorLayout, message);
	}

	@NonNull
	public Observable<Boolean> getWebViewPreparedObservable() {
		return mWebViewQuestionPrepared;
	}

	@OnClick(R.id.ib_preview_answer)
	public void onPreviousAnswerClicked() {
		mPresenter.onPreviousAnswerClicked();
	}

	@OnClick(R.id.ib_next_answer)
	public void onNextAnswerClicked() {
		mPresenter.onNextAnswerClicked();
	}

	/**
	 * Runs after handleWebViewQuestionPrepared has set visibility; when a mark is needed it picks
	 * a tinted tick or cross and the matching text. With no activity attached it falls to the else
	 * branch and hides both, even if marking was needed.
	 */
	void setAnswerLabel(@NonNull final QuizAnswerDetail answerDetail) {
		final FragmentActivity fragmentActivity = getActivity();

		if (answerDetail.isNeedMarked() && fragmentActivity != null) {
			Context context = fragmentActivity.getApplicationContext();

			Drawable tickDrawable;

			if (answerDetail.isCorrect()) {
				tickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_done_black_24dp);
				ThemeManager.tintDrawable(tickDrawable, ContextCompat.getColor(context, R.color.quiz_answers_answer_correct));
				mTvAnswerCorrectStatus.setText(R.string.quiz_answers_correct);
			} else {
				tickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear_black_24dp);
				ThemeManager.tintDrawable(tickDrawable, ContextCompat.getColor(context, R.color.quiz_answers_answer_incorrect));
				mTvAnswerCorrectStatus.setText(R.string.quiz_answers_false);
			}

			mIvTick.setImageDrawable(tickDrawable);
		} else {
			mIvTick.setVisibility(View.INVISIBLE);
			mTvAnswerCorrectStatus.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_quiz_answers;
	}

	/**
	 * Floors the usable width divided by the item size. Example: width 1080 px, margin 48 px, item
	 * 120 px gives 1080 - 96 = 984 and floor(984 / 120) = 8 items.
	 */
	private int getVisibleItemsCountInNavigationPanel() {
		final Resources resources = getResources();
		int itemSize = resources.getDimensionPixelSize(R.dimen.quiz_answers_navigation_panel_item_size);
		int horizontalMargin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin);

		final FragmentActivity activity = getActivity();
		if (activity != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			Display display = activity.getWindowManager().getDefaultDisplay();
			display.getMetrics(metrics);

			// Calculate the number of cells, take into account the size of the cell
			// and the widths of the margins
			final int remain = (metrics.widthPixels - horizontalMargin * 2);
			return (int) Math.floor((double)remain / itemSize);
		}

		return -1;
	}

	private void initViews() {
		FragmentActivity fragmentActivity = getActivity();
		if (fragmentActivity != null) {
			// The title stays blank until showQuizInfo sets the quiz title.
			fragmentActivity.setTitle("");
		}

		// The description may come from cache before network, while the question WebView always
		// bypasses the cache.
		WebSettings webSettingsDescription = mWebViewQuizDescription.getSettings();
		webSettingsDescription.setJavaScriptEnabled(true);
		webSettingsDescription.setSupportZoom(false);
		webSettingsDescription.setBuiltInZoomControls(false);
		webSettingsDescription.setDisplayZoomControls(false);
		webSettingsDescription.setLoadWithOverviewMode(true);
		webSettingsDescription.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		mWebViewQuizDescription.setWebViewClient(new QuizDescriptionWebViewClient());
		mWebViewQuizDescription.setLongClickable(false);
		// Returning true consumes every long press on the WebView.
		mWebViewQuizDescription.setOnLongClickListener(v -> true);
		mWebViewQuizDescription.setHapticFeedbackEnabled(false);
		// Transparent so the layout's own background shows behind the HTML.
		mWebViewQuizDescription.setBackgroundColor(Color.TRANSPARENT);

		WebSettings webSettingsQuestion = mWebViewQuestion.getSettings();
		webSettingsQuestion.setJavaScriptEnabled(true);
		webSettingsQuestion.setSupportZoom(false);
		webSettingsQuestion.setBuiltInZoomControls(false);
		webSettingsQuestion.setDisplayZoomControls(false);
		webSettingsQuestion.setLoadWithOverviewMode(true);
		webSettingsQuestion.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebViewQuestion.setWebViewClient(new WebViewQuestionClient());
		mWebViewQuestion.setLongClickable(false);
		mWebViewQuestion.setOnLongClickListener(v -> true);
		mWebViewQuestion.setHapticFeedbackEnabled(false);
		mWebViewQuestion.setBackgroundColor(Color.TRANSPARENT);

		mNavigationPanelAdapter = new FastItemAdapter<>();
		// Single selection, selected items rebound on change, and a click cannot clear the
		// selection.
		mNavigationPanelAdapter
				.withSelectable(true)
				.withMultiSelect(false)
				.withSelectWithItemUpdate(true)
				.withAllowDeselection(false);

		mNavigationPanelSelectExtension = mNavigationPanelAdapter.getExtension(SelectExtension.class);

		// Tapping a strip item asks the presenter for that item's question; it returns false,
		// leaving the click unconsumed.
		mNavigationPanelAdapter.withOnClickListener((v, adapter, item, position) -> {
			String questionId = item.getAnswerNavigationPanelData().getQuestionId();
			mPresenter.onAnswerClicked(questionId);
			return false;
		});

		// Without an activity the RecyclerView gets no layout manager or adapter, so the strip
		// shows nothing.
		if (fragmentActivity != null) {
			mRvNavigationPanel.setLayoutManager(new LinearLayoutManager(fragmentActivity, LinearLayout.HORIZONTAL, false));
			mRvNavigationPanel.setAdapter(mNavigationPanelAdapter);
		}

		// Both arrow buttons are tinted with the current palette's accent colour.
		int color = PaletteHolder.getPalette().getAccentColor();
		mIbNextAnswer.setColorFilter(color);
		mIbPreviewAnswer.setColorFilter(color);
	}

	/**
	 * Reached only through showAnswer's subscription, after the question page has finished
	 * loading.
	 */
	private void handleWebViewQuestionPrepared(@NonNull QuizAnswerDetail answerDetail) {
		mQuestionId = answerDetail.getQuestionId();

		final String answer = answerDetail.getAnswer();
		// A null answer shows a placeholder string; otherwise WordUtils.capitalize upper-cases the
		// first letter of each whitespace-separated word, so "paris is big" becomes "Paris Is
		// Big".
		if (answer == null) {
			mTvAnswer.setText(R.string.quiz_answers_no_answer);
		} else {
			String answerFormat = WordUtils.capitalize(answer);
			mTvAnswer.setText(answerFormat);
		}

		if (answerDetail.isNeedMarked()) {
			mIvTick.setVisibility(View.VISIBLE);
			mTvAnswerCorrectStatus.setVisibility(View.VISIBLE);
		} else {
			mIvTick.setVisibility(View.INVISIBLE);
			mTvAnswerCorrectStatus.setVisibility(View.INVISIBLE);
		}

		setAnswerLabel(answerDetail);

		mLlQuestionNumberPanel.setVisibility(View.VISIBLE);
		mLLAnswerDetail.setVisibility(View.VISIBLE);
	}

	/**
	 * Link taps open in BrowserActivity, through either overload. Returning true keeps the WebView
	 * from navigating away, even when there is no context to start it.
	 */
	private class LinkWebViewClient extends WebViewClient {

		/**
		 * Delivered before API 24; the request-based overload below routes here.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Context context = getContext();
			if (context != null) {
				startActivity(BrowserActivity.getStartIntent(context, url));
			}

			return true;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return shouldOverrideUrlLoading(view, request.getUrl().toString());
		}
	}

	/**
	 * Reveals the scroll view when the description page finishes, scrolled to the top; on error it
	 * hides the description WebView but still reveals the rest.
	 */
	private class QuizDescriptionWebViewClient extends LinkWebViewClient {

		private void processingWebViewError(@NonNull String errorMessage) {
			Timber.e(errorMessage);

			if (!mIsFinishing) {
				mWebViewQuizDescription.setVisibility(View.GONE);
				mNsvContent.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			if (!mIsFinishing) {
				mNsvContent.setVisibility(View.VISIBLE);
				mNsvContent.scrollTo(0, 0);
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
			// Only main-frame failures hide the description; a failing sub-resource such as an
			// image leaves it visible. The older overload above has no such check.
			if (request.isForMainFrame()) {
				processingWebViewError(error.getDescription().toString());
			}
		}
	}

	/**
	 * A finished page emits true to mWebViewQuestionPrepared, which triggers
	 * handleWebViewQuestionPrepared through showAnswer's subscription; an error only hides the
	 * progress bar, so the answer detail stays invisible.
	 */
	private class WebViewQuestionClient extends LinkWebViewClient {

		private void processingWebViewError(@NonNull String errorMessage) {
			Timber.e(errorMessage);

			if (!mIsFinishing) {
				hideAnswerLoadingProgress();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			if (!mIsFinishing) {
				mWebViewQuestionPrepared.onNext(true);
				hideAnswerLoadingProgress();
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
			// Unlike the description client, every failing request, sub-resources included, is
			// handled here.
			processingWebViewError(error.getDescription().toString());
		}
	}
}
