/*
 * Shows one quiz or survey question at a time. The question body is rendered in a WebView, and the
 * answer controls for its type are built beneath it: a numbered scale, single choice, multiple
 * choice or free text. The presenter drives the fragment through the QuizView callbacks, and each
 * user edit is reported back through onAnswerChanged together with the current question id. Answer
 * controls are built only after the web page has finished loading: showQuestion zips the
 * page-ready subject with the question, so the controls appear under fully laid-out content. The
 * question id is kept across state restoration so loading can resume at the same question.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.wizard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.Quiz;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModuleActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizQuestionChoice;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.QuizLeaderBoardActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswer;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswersActivity;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.gallery.FullscreenImageGalleryActivity;
import com.lanvovia.anyevent.ui.gallery.GalleryImage;
import com.lanvovia.anyevent.ui.views.CustomCheckBox;
import com.lanvovia.anyevent.ui.views.CustomRadioButton;
import com.lanvovia.anyevent.ui.views.MultiRadioGroup;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ColorUtil;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class QuizFragment extends BaseFragment implements QuizView {

  /**
   * Bundle key for the current question id in saved state. It is only read from the
   * savedInstanceState bundle, never from the fragment arguments.
   */
  private static final String KEY_QUESTION_ID = "com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID";

  @BindView(R.id.pbLoading)
  ProgressBar mPbLoading;

  @BindView(R.id.llContent)
  LinearLayout mLlContent;

  @BindView(R.id.llAnswerOpen)
  LinearLayout mLlAnswerOpen;

  @BindView(R.id.btnPrevious)
  Button mBtnPrevious;

  @BindView(R.id.btnNext)
  Button mBtnNext;

  @BindView(R.id.btnSubmit)
  AppCompatButton mBtnSubmit;

  @BindView(R.id.web_view_question)
  WebView mWebViewQuestion;

  @BindView(R.id.rgAnswerChoice)
  RadioGroup mRgAnswerChoice;

  @BindView(R.id.rgAnwserMultiChoice)
  MultiRadioGroup mRgAnserMultiChoice;

  @BindView(R.id.rgAnswerRate)
  RadioGroup mRgAnswerRate;

  @BindView(R.id.etTextAnswer)
  EditText mEtTextAnswer;

  @BindView(R.id.nsvContent)
  NestedScrollView mNestedScrollViewContent;

  @BindView(R.id.coordinator_layout)
  CoordinatorLayout mCoordinatorLayout;

  QuizPresenter mPresenter;

  /**
   * Emits true each time the question page finishes loading while the activity is not finishing.
   * As a PublishSubject it keeps no past values, so only subscribers present at that moment see
   * the signal.
   */
  private PublishSubject<Boolean> mWebViewPreparedSubject = PublishSubject.create();

  /**
   * Kept so that clearAnswers can detach the listener installed by showOpenAnswer before it resets
   * the text.
   */
  private TextWatcher mWatcher;

  /**
   * Non-null only while a submit warning is showing; its dismiss listener sets it back to null.
   */
  private AlertDialog mSubmitSurveyWarningDialog;

  /**
   * Holds the pending "render answers once the page is ready" subscription. showQuestion clears it
   * before adding a new one, so at most one question is waiting at a time.
   */
  private CompositeDisposable mWebViewCompositeDisposable = new CompositeDisposable();

  /**
   * Time of the last ACTION_DOWN on the WebView, used to tell a quick tap from a press.
   */
  private long mWebViewStartClickTime;

  /**
   * Captured in onDestroyView. WebView callbacks check it so that no content is shown and no ready
   * signal is sent once the activity is finishing.
   */
  private boolean mIsFinishing;

  /**
   * Null until the first showQuestion call. It is sent with every answer change and written to
   * saved state.
   */
  private String mQuestionId;

  @NonNull
  public static QuizFragment newInstance(@NonNull String quizId, String groupId) {
    // The two argument keys here are the same strings read back in onActivityCreated.
    Bundle args = new Bundle();
    args.putString("com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID", quizId);
    args.putString("com.tipmedcom.cony.mobile.EXTRA_GROUP_ID", groupId);
    QuizFragment fragment = new QuizFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // inject runs before attachView. mPresenter is not assigned anywhere in this class.
    getFragmentComponent().inject(this);
    mPresenter.attachView(this);
    String quizId = getArguments().getString("com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID");
    String groupId = getArguments().getString("com.tipmedcom.cony.mobile.EXTRA_GROUP_ID");
    // On recreation, the saved question id lets loadData resume at that question. On a first
    // launch it is null.
    String questionId = savedInstanceState != null ? savedInstanceState.getString(KEY_QUESTION_ID) : null;
    // Called before loadData so that the WebView's settings and QuizWebViewClient are in place
    // before any question can be shown.
    initViews();
    mPresenter.loadData(quizId, groupId, questionId);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_quiz;
  }

  @Override
  public void showQuestion(@NonNull QuizQuestionDetail questionDetail) {
    mQuestionId = questionDetail.getId();
    // Disposing the previous wait means a slow earlier page cannot render the old question's
    // answers under the new one.
    mWebViewCompositeDisposable.clear();
    mWebViewQuestion.stopLoading();
    // zip pairs the first page-ready emission with the single detail. After that the zip completes
    // because Observable.just has finished, so each showQuestion renders answers at most once.
    // Subscribing before the content is applied below ensures the ready signal is not missed.
    Disposable disposable = getWebViewPreparedObservable()
        .zipWith(Observable.just(questionDetail), (isPrepared, detail) -> detail)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::handleWebViewPrepared);
    mWebViewCompositeDisposable.add(disposable);
    ThemeManager.applyFontWithData(mWebViewQuestion, questionDetail.getQuestion(), PaletteHolder.getPalette().getFont(), true);
    // The cast assumes the host activity is a QuizModuleActivity. The title shows the position in
    // the form given by R.string.quiz_title, for example question 3 of 10.
    QuizModuleActivity activity = ((QuizModuleActivity) getActivity());
    if (activity != null) {
      activity.onModuleLoaded(getString(
          R.string.quiz_title,
          questionDetail.getCurrentQuestionNumber(),
          questionDetail.getCountQuestions()
      ));
    }
  }

  @Override
  public void clearAnswers() {
    mLlAnswerOpen.setVisibility(View.GONE);
    mRgAnswerRate.setVisibility(View.GONE);
    mRgAnswerChoice.setVisibility(View.GONE);
    mRgAnserMultiChoice.setVisibility(View.GONE);
    // The watcher is removed before setText(null) so that wiping the field does not report an
    // empty answer to the presenter.
    if (mWatcher != null) {
      mEtTextAnswer.removeTextChangedListener(mWatcher);
    }
    mEtTextAnswer.setText(null);
    // Listeners are detached before the buttons are removed, so no checked change during clearing
    // reaches the presenter. The multi-choice group is emptied by showMultiChoiceAnswer itself.
    mRgAnswerChoice.setOnCheckedChangeListener(null);
    mRgAnswerRate.setOnCheckedChangeListener(null);
    mRgAnswerRate.removeAllViews();
    mRgAnswerChoice.removeAllViews();
  }

  @Override
  public void setPreviousButtonEnabled(boolean isEnabled) {
    mBtnPrevious.setEnabled(isEnabled);
  }

  @Override
  public void setNextButtonEnabled(boolean isEnabled) {
    mBtnNext.setEnabled(isEnabled);
  }

  @Override
  public void setSubmitButtonEnabled(boolean isEnabled) {
    mBtnSubmit.setEnabled(isEnabled);
  }

  @Override
  public void showSubmitButton(boolean isVisible) {
    mBtnSubmit.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void showPreviousButton(boolean isVisible) {
    mBtnPrevious.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void showNextButton(boolean isVisible) {
    mBtnNext.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void setNextButtonAsSkipped(boolean isSkipped) {
    // In skip mode, Next is styled as underlined text in the skip colour. The other branch clears
    // only the underline flag and restores the palette colour.
    if (isSkipped) {
      mBtnNext.setText(R.string.quiz_navigation_bar_btn_skip);
      mBtnNext.setTextColor(ContextCompat.getColor(mBtnNext.getContext(), R.color.quiz_survey_skip_button_text));
      mBtnNext.setPaintFlags(mBtnNext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    } else {
      mBtnNext.setText(R.string.quiz_navigation_bar_quiz_btn_next);
      mBtnNext.setTextColor(PaletteHolder.getPalette().getPrimaryColor());
      mBtnNext.setPaintFlags(mBtnNext.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }
  }

  @Override
  public void setSubmitButtonAsSkipped(boolean isSkipped) {
    // The cast requires the button's parent to lay it out with FrameLayout.LayoutParams. The
    // margin edits only take effect through setLayoutParams at the end.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBtnSubmit.getLayoutParams();
    // Skip mode turns Submit into a transparent, end-aligned, underlined link with no horizontal
    // padding. The other branch restores a filled primary-colour button whose text colour is
    // chosen by ColorUtil.getLightOrDarkColor for contrast.
    if (isSkipped) {
      mBtnSubmit.setText(R.string.quiz_navigation_bar_btn_skip_and_submit_survey);
      mBtnSubmit.setTextColor(ContextCompat.getColor(mBtnNext.getContext(), R.color.quiz_survey_skip_button_text));
      mBtnSubmit.setPaintFlags(mBtnNext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      mBtnSubmit.setBackgroundColor(Color.TRANSPARENT);
      mBtnSubmit.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
      mBtnSubmit.setSupportAllCaps(false);
      params.rightMargin = getResources().getDimensionPixelSize(R.dimen.quiz_survey_submit_margin_end);
      mBtnSubmit.setPadding(0, mBtnSubmit.getPaddingTop(), 0, mBtnSubmit.getPaddingBottom());
    } else {
      mBtnSubmit.setText(R.string.quiz_navigation_bar_btn_submit);
      int primaryColor = PaletteHolder.getPalette().getPrimaryColor();
      mBtnSubmit.setBackgroundColor(primaryColor);
      mBtnSubmit.setTextColor(ColorUtil.getLightOrDarkColor(primaryColor));
      mBtnSubmit.setPaintFlags(mBtnNext.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
      mBtnSubmit.setGravity(Gravity.CENTER);
      mBtnSubmit.setSupportAllCaps(true);
      params.rightMargin = getResources().getDimensionPixelSize(R.dimen.quiz_quiz_submit_margin_end);
      mBtnSubmit.setPadding(
          getResources().getDimensionPixelSize(R.dimen.quiz_submit_button_start_end_padding),
          mBtnSubmit.getPaddingTop(),
          getResources().getDimensionPixelSize(R.dimen.quiz_submit_button_start_end_padding),
          mBtnSubmit.getPaddingBottom()
      );
    }
    mBtnSubmit.setLayoutParams(params);
  }

  @Override
  public void hideKeyboard() {
    Context context = getContext();
    if (context != null) {
      DeviceUtil.hideKeyboard(context, mCoordinatorLayout);
    }
  }

  @Override
  public void navigateToLeaderBoardView(String quizId, long moduleId, @NonNull String groupId) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      startActivity(QuizLeaderBoardActivity
          .getStartIntent(activity, true, moduleId, quizId, groupId));
      // The quiz activity is finished, so Back from the leaderboard does not return to the quiz.
      // Nothing happens if the fragment is detached.
      activity.finish();
    }
  }

  @Override
  public void showSubmitWarning(@NonNull Quiz.QuizType quizType) {
    Context context = getContext();
    // Any dialog already open is dismissed first, so repeated taps do not stack warnings.
    if (mSubmitSurveyWarningDialog != null) {
      mSubmitSurveyWarningDialog.dismiss();
    }
    if (context != null) {
      String title;
      String message;
      // Surveys and quizzes use different title and message strings. Only the presenter's confirm
      // callback is wired; Cancel just closes the dialog.
      if (quizType == Quiz.QuizType.SURVEY) {
        title = getString(R.string.survey_submit_warning_dialog_title);
        message = getString(R.string.survey_submit_warning_dialog_message);
      } else {
        title = getString(R.string.quiz_submit_warning_dialog_title);
        message = getString(R.string.quiz_submit_warning_dialog_message);
      }
      mSubmitSurveyWarningDialog = new AlertDialog.Builder(context)
          .setTitle(title)
          .setMessage(message)
          .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
          .setPositiveButton(R.string.dialog_action_confirm, (dialog, which) -> {
            mPresenter.onSubmitConfirmClicked();
            dialog.dismiss();
          })
          .show();
      // The listener is attached after show(), and dismissing the dialog clears the field for the
      // next call.
      mSubmitSurveyWarningDialog.setOnDismissListener(dialog -> mSubmitSurveyWarningDialog = null);
    }
  }

  @Override
  public void showError(@NonNull String message) {
    ActivityUtil.showSnackbar(mCoordinatorLayout, message);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    outState.putString(KEY_QUESTION_ID, mQuestionId);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroyView() {
    // requireActivity throws if the fragment is detached. Stopping the load and clearing the
    // subscription keep late page events from touching the torn-down view.
    mIsFinishing = requireActivity().isFinishing();
    mWebViewQuestion.stopLoading();
    mWebViewQuestion.clearHistory();
    mWebViewCompositeDisposable.clear();
    if (mSubmitSurveyWarningDialog != null) {
      mSubmitSurveyWarningDialog.dismiss();
    }
    super.onDestroyView();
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
  public void navigateToAnswersView(@NonNull String quizId, long moduleId, @NonNull String groupId) {
    // The quiz activity is finished, so the answers screen replaces it in the back stack.
    startActivity(QuizAnswersActivity.getStartIntent(requireContext(), quizId, moduleId, groupId));
    requireActivity().finish();
  }

  @NonNull
  public Observable<Boolean> getWebViewPreparedObservable() {
    return mWebViewPreparedSubject;
  }

  @OnClick(R.id.btnSubmit)
  public void onSubmitClicked() {
    mPresenter.onSubmitClicked();
  }

  @OnClick(R.id.btnPrevious)
  public void onPreviousButtonClick() {
    mPresenter.onPreviousQuestionClicked();
  }

  @OnClick(R.id.btnNext)
  public void onNextButtonClick() {
    mPresenter.onNextQuestionClicked();
  }

  /** Internal methods */

  void displayAnswerVariants(@NonNull QuizQuestionDetail.QuestionType questionType, @Nullable Integer answersCount,
      @NonNull List<QuizQuestionChoice> quizQuestionChoices, @NonNull List<QuizAnswer> userAnswers) {
    // Picks the control set for the question type. An unknown type is only logged. In every case,
    // onContentRendered is called afterwards.
    switch (questionType) {
      case SCALE:
        showRateAnswer(answersCount, userAnswers);
        break;
      case SINGLE_CHOICE:
        showSingleChoiceAnswer(quizQuestionChoices, userAnswers);
        break;
      case OPEN:
        showOpenAnswer(userAnswers);
        break;
      case MULTI_CHOICE:
        showMultiChoiceAnswer(quizQuestionChoices, userAnswers);
        break;
      default:
        Timber.e("undefined choice type");
        break;
    }
    mPresenter.onContentRendered();
  }

  private void handleWebViewPrepared(@NonNull QuizQuestionDetail detail) {
    // For a scale question, the scale maximum is used as the number of buttons.
    displayAnswerVariants(detail.getType(), detail.getScaleMaxValue(), detail.getChoices(),
        detail.getUserAnswers());
  }

  @NonNull
  private RadioButton createRadioButton(@NonNull QuizQuestionDetail.QuestionType questionType, @NonNull Context context,
      int id, @Nullable String title, @Nullable String tag) {
    // The id becomes the RadioGroup check id and the tag carries the choice id that is later sent
    // to the presenter.
    RadioButton rb = new CustomRadioButton(context);
    rb.setText(title);
    rb.setId(id);
    rb.setTag(tag);
    ColorStateList radioButtonCsl = getRadioButtonColorStateList();
    // Single-choice buttons keep the standard indicator on the left, tinted, with the text aligned
    // to the top. Scale buttons instead take the theme's listChoiceIndicatorSingle drawable,
    // tinted and placed above the label, so each number sits under its circle.
    if (questionType == QuizQuestionDetail.QuestionType.SINGLE_CHOICE) {
      CompoundButtonCompat.setButtonTintList(rb, radioButtonCsl);
      rb.setGravity(Gravity.TOP);
      rb.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
      rb.setPadding(
          rb.getPaddingLeft(),
          getResources().getDimensionPixelSize(R.dimen.quiz_radiobutton_text_margin_top),
          rb.getPaddingRight(),
          rb.getPaddingBottom()
      );
    } else {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        Resources.Theme theme = activity.getTheme();
        TypedArray styledAttributes = theme.obtainStyledAttributes(
            R.style.AppTheme, new int[]{android.R.attr.listChoiceIndicatorSingle}
        );
        Drawable selector = ContextCompat.getDrawable(activity, styledAttributes.getResourceId(0, 0));
        // TypedArray instances must be recycled once the resource id has been read.
        styledAttributes.recycle();
        if (selector != null) {
          // The default button drawable is removed so only the top compound drawable is shown.
          rb.setButtonDrawable(null);
          DrawableCompat.setTintList(selector, radioButtonCsl);
          rb.setCompoundDrawablesWithIntrinsicBounds(null, selector, null, null);
        }
      }
      rb.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }
    ThemeManager.applyFont(rb, PaletteHolder.getPalette().getFont());
    rb.invalidate();
    return rb;
  }

  @NonNull
  private CheckBox createCheckBox(@NonNull Context context,
      int id, @Nullable String title, @Nullable String tag) {
    // Styled like the single-choice radio buttons. The tag holds the choice id collected by the
    // multi-choice listener.
    CheckBox cb = new CustomCheckBox(context);
    cb.setText(title);
    cb.setId(id);
    cb.setTag(tag);
    CompoundButtonCompat.setButtonTintList(cb, getRadioButtonColorStateList());
    cb.setGravity(Gravity.TOP);
    cb.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
    cb.setPadding(
        cb.getPaddingLeft(),
        getResources().getDimensionPixelSize(R.dimen.quiz_radiobutton_text_margin_top),
        cb.getPaddingRight(),
        cb.getPaddingBottom()
    );
    ThemeManager.applyFont(cb, PaletteHolder.getPalette().getFont());
    cb.invalidate();
    return cb;
  }

  @NonNull
  private ColorStateList getRadioButtonColorStateList() {
    Palette palette = PaletteHolder.getPalette();
    // Entries are matched in order and the first matching state set wins, so reordering them
    // changes which colour a given state receives.
    return new ColorStateList(
        new int[][]{
            new int[]{-android.R.attr.state_checked},
            new int[]{android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled},
        },
        new int[]{palette.getPrimaryColor(), palette.getAccentColor(), palette.getDisabledStateColor()}
    );
  }

  private void showRateAnswer(@Nullable Integer quizQuestionScaleMaxValue,
      @NonNull List<QuizAnswer> userAnswers) {
    Context context = getContext();
    // Without a scale maximum, or when detached, no scale is shown.
    if (quizQuestionScaleMaxValue != null && context != null) {
      QuizAnswer userAnswer = userAnswers.isEmpty() ? null : userAnswers.get(0);
      // The stored answer is the 1-based scale value as a string. Integer.valueOf throws if it is
      // not numeric.
      Integer selectedAnswerPosition = userAnswer != null ?
          Integer.valueOf(userAnswer.getAnswer()) : null;
      mRgAnswerRate.removeAllViews();
      mRgAnswerRate.clearCheck();
      // Buttons get ids 0 to max minus 1 and labels 1 to max. For example, a maximum of 5 gives
      // ids 0 to 4 labelled "1" to "5".
      for (int i = 0; i < quizQuestionScaleMaxValue; i++) {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        RadioButton rb = createRadioButton(QuizQuestionDetail.QuestionType.SCALE, context, i, String.valueOf(i + 1), null);
        mRgAnswerRate.addView(rb, layoutParams);
      }
      if (selectedAnswerPosition != null) {
        // Converts the 1-based value back to an id. A stored "3" checks id 2, the button labelled
        // "3". This happens before the listener is attached, so restoring does not count as a new
        // answer.
        mRgAnswerRate.check(selectedAnswerPosition - 1);
      }

      mRgAnswerRate.setVisibility(View.VISIBLE);
      mRgAnswerRate.setOnCheckedChangeListener((radioGroup, id) -> {
        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = radioGroup.findViewById(radioButtonId);
        if (radioButton != null) {
          // Reports the 1-based value: checking id 2 sends "3".
          mPresenter.onAnswerChanged(mQuestionId, String.valueOf(radioButtonId + 1), null);
        }
      });
    }
  }

  private void showOpenAnswer(@NonNull List<QuizAnswer> userAnswers) {
    QuizAnswer userAnswer = userAnswers.isEmpty() ? null : userAnswers.get(0);
    String answer = userAnswer != null ? userAnswer.getAnswer() : null;
    // The text is restored before the watcher is attached, so the pre-filled answer is not
    // re-sent.
    mEtTextAnswer.setText(answer);
    mLlAnswerOpen.setVisibility(View.VISIBLE);
    mWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mQuestionId != null) {
          // Every keystroke sends the whole current text as the answer.
          mPresenter.onAnswerChanged(mQuestionId, s.toString(), null);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    mEtTextAnswer.addTextChangedListener(mWatcher);
  }

  @SuppressLint({"JavascriptInterface", "ClickableViewAccessibility", "SetJavaScriptEnabled"})
  private void initViews() {
    WebSettings webSettings = mWebViewQuestion.getSettings();
    // Zoom is disabled, the background is transparent for the themed page, and caching is off so
    // each question page is loaded afresh.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(false);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setDisplayZoomControls(false);
    webSettings.setLoadWithOverviewMode(true);
    mWebViewQuestion.setWebViewClient(new QuizWebViewClient());
    mWebViewQuestion.setLongClickable(false);
    // Returning true consumes long presses, which suppresses the WebView's own long-press
    // handling.
    mWebViewQuestion.setOnLongClickListener(v -> true);
    mWebViewQuestion.setBackgroundColor(Color.TRANSPARENT);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    mWebViewQuestion.setOnTouchListener((v, event) -> {
      // The hit test describes the element under the last touch. On ACTION_UP, its extra holds the
      // image URL when the type is IMAGE_TYPE.
      WebView.HitTestResult hr = mWebViewQuestion.getHitTestResult();
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          mWebViewStartClickTime = Calendar.getInstance().getTimeInMillis();
          break;
        }
        case MotionEvent.ACTION_UP: {
          long clickDuration = Calendar.getInstance().getTimeInMillis() - mWebViewStartClickTime;
          String url = hr.getExtra();
          Context context = getContext();
          // A down-to-up interval under 200 ms on an image counts as a tap and opens the image
          // full screen.
          if (clickDuration < 200 && hr.getType() == WebView.HitTestResult.IMAGE_TYPE
              && url != null && context != null) {
            startActivity(FullscreenImageGalleryActivity
                .getStartIntent(context, new GalleryImage("", url)));
          }
          break;
        }
        default:
          break;
      }
      // Returning false lets the WebView still handle the touch itself, for example scrolling and
      // link taps.
      return false;
    });
    mBtnPrevious.setTextColor(PaletteHolder.getPalette().getPrimaryColor());
  }

  private void showSingleChoiceAnswer(@NonNull List<QuizQuestionChoice> quizQuestionChoices,
      @NonNull List<QuizAnswer> userAnswers) {
    Context context = getContext();
    if (context != null) {
      // Rebuilt from scratch. Radio ids are the choice indexes, and a divider view follows each
      // button.
      mRgAnswerChoice.removeAllViews();
      mRgAnswerChoice.clearCheck();
      for (int i = 0; i < quizQuestionChoices.size(); i++) {
        QuizQuestionChoice quizQuestionChoice = quizQuestionChoices.get(i);
        String id = quizQuestionChoice.getId();
        boolean isChecked = false;
        // isChecked is overwritten on each pass, so it ends as the result for the last entry in
        // userAnswers. It stays false when there are none.
        for (QuizAnswer userAnswer : userAnswers) {
          List<String> userAnswerChoices = userAnswer.getChoiceIds();
          isChecked = userAnswerChoices != null && userAnswerChoices.contains(id);
        }
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        RadioButton rb = createRadioButton(
            QuizQuestionDetail.QuestionType.SINGLE_CHOICE, context, i, quizQuestionChoice.getAnswer(), id
        );
        rb.setMinHeight(getResources().getDimensionPixelSize(R.dimen.quiz_choice_height_min));
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.quiz_choice_padding_start_end);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.quiz_choice_padding_start_end);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mRgAnswerChoice.addView(rb, layoutParams);
        View divider = getLayoutInflater().inflate(R.layout.view_choice_divider_quiz, null);
        mRgAnswerChoice.addView(divider);
        // Checked only after the button is in the group, so the RadioGroup records it as its
        // checked button.
        if (isChecked) {
          rb.setChecked(true);
        }
      }
      mRgAnswerChoice.setVisibility(View.VISIBLE);
    }
    // Attached after restoration, so the restored selection is not reported. It sends the selected
    // button's tag, its choice id, as a one-element list.
    mRgAnswerChoice.setOnCheckedChangeListener((radioGroup, id) -> {
      RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
      if (radioButton != null) {
        String tag = (String) radioButton.getTag();
        mPresenter.onAnswerChanged(mQuestionId, null, Collections.singletonList(tag));
      }
    });
  }

  private void showMultiChoiceAnswer(@NonNull List<QuizQuestionChoice> quizQuestionChoices,
      @NonNull List<QuizAnswer> userAnswers) {
    Context context = getContext();
    // Emptied before the context check, so a detached fragment leaves no stale checkboxes.
    mRgAnserMultiChoice.removeAllViews();
    if (context != null) {
      for (int i = 0; i < quizQuestionChoices.size(); i++) {
        QuizQuestionChoice quizQuestionChoice = quizQuestionChoices.get(i);
        String id = quizQuestionChoice.getId();
        boolean isChecked = false;
        // As in single choice, the last user answer decides the checked state.
        for (QuizAnswer userAnswer : userAnswers) {
          List<String> userAnswerChoices = userAnswer.getChoiceIds();
          isChecked = userAnswerChoices != null && userAnswerChoices.contains(id);
        }
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        CheckBox cb = createCheckBox(context, i, quizQuestionChoice.getAnswer(), id);
        cb.setMinHeight(getResources().getDimensionPixelSize(R.dimen.quiz_choice_height_min));
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.quiz_choice_padding_start_end);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.quiz_choice_padding_start_end);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mRgAnserMultiChoice.addView(cb, layoutParams);
        View divider = getLayoutInflater().inflate(R.layout.view_choice_divider_quiz, null);
        mRgAnserMultiChoice.addView(divider);
        // The restored state is set before the listener is attached, so restoring does not report
        // a change.
        cb.setChecked(isChecked);
        cb.setOnCheckedChangeListener((compoundButton, checked) -> {
          // On any toggle, all children are scanned and divider views are skipped. The full set of
          // checked choice ids is sent, not just the one that changed.
          int childCount = mRgAnserMultiChoice.getChildCount();
          List<String> checkedRowsTexts = new ArrayList<>();
          for (int j = 0; j < childCount; j++) {
            View multiChoiceView = mRgAnserMultiChoice.getChildAt(j);
            if (multiChoiceView instanceof CheckBox) {
              CheckBox view = (CheckBox) multiChoiceView;
              if (view.isChecked()) {
                String viewTag = (String) view.getTag();
                checkedRowsTexts.add(viewTag);
              }
            }
          }
          mPresenter.onAnswerChanged(mQuestionId, null, checkedRowsTexts);
        });
      }
      mRgAnserMultiChoice.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Opens clicked links in the browser and reports when the question page
   * has finished loading or failed to load.
   */
  private class QuizWebViewClient extends WebViewClient {

    /**
     * Delivered before API 24; the request-based overload below routes here.
     */
    @Deprecated
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true stops the WebView from navigating itself. Every link in the question goes
      // to BrowserActivity instead, or nowhere if the fragment is detached.
      Context context = getContext();
      if (context != null) {
        startActivity(BrowserActivity.getStartIntent(context, url));
      }
      return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Converts the request's Uri to a string so both overloads share one path.
      return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Reveals the content, resets the scroll to the top for the new question, and sends the
      // ready signal that showQuestion's zip is waiting for.
      if (!mIsFinishing) {
        mLlContent.setVisibility(View.VISIBLE);
        mNestedScrollViewContent.scrollTo(0, 0);
        mWebViewPreparedSubject.onNext(true);
      }
    }

    @Deprecated
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // The legacy overload reports every error to processingWebViewError.
      processingWebViewError(description);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      // Only main-frame failures count. A broken sub-resource such as an image does not hide the
      // question.
      if (request.isForMainFrame()) {
        processingWebViewError(error.getDescription().toString());
      }
    }

    private void processingWebViewError(@NonNull String description) {
      // The error description is logged even when finishing.
      Timber.e(description);
      if (!mIsFinishing) {
        // Hides the failed page but still shows the content area and tells the presenter that
        // rendering is done, so the screen does not stay in its loading state.
        mWebViewQuestion.setVisibility(View.GONE);
        mLlContent.setVisibility(View.VISIBLE);
        mPresenter.onContentRendered();
      }
    }
  }
}
