/*
 * Screen that opens the quiz module, reads the module and group ids from a deep link, and lets
 * QuizModulePresenter decide which quiz view to show. The presenter calls back through
 * QuizModuleView: the start and quiz views are added as fragments in this activity, while the
 * leaderboard and answers views start a new activity and close this one. A progress bar covers
 * loading, and errors show a snackbar that retries the same load.
 */
package com.lanvovia.anyevent.modules.quiz.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanvovia.anyevent.deeplink.AppDeepLink;
import com.lanvovia.anyevent.modules.quiz.presentation.intro.QuizStartFragment;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.QuizLeaderBoardActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswersActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.wizard.QuizFragment;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

import javax.inject.Inject;

/**
 * Entry screen of the quiz module; routes to the start, quiz, answers or leaderboard view.
 */

@AppDeepLink
public class QuizModuleActivity extends BaseConferenceActivity implements QuizModuleView {

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.pbLoadingQuizModule)
    ProgressBar mProgressBar;

    @Inject
    QuizModulePresenter mPresenter;

    /**
     * Without the deep-link flag, this field and mGroupId keep their defaults, 0 and null, and
     * loadData receives those values.
     */
    private long mModuleId;
    private String mGroupId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before mPresenter is used below, because the presenter field is
        // filled by the component.
        getActivityComponent().inject(this);
        final Intent startIntent = getIntent();
        if (startIntent.getBooleanExtra("is_deep_link_flag", false)) {
            final String stringModuleId = startIntent.getExtras().getString("module_id");
            // The id arrives as a string and is parsed as a long. An absent or non-numeric
            // value leaves the id at its Java default.
            try {
                mModuleId = Long.parseLong(stringModuleId);
            } catch (NumberFormatException e) {
                mModuleId = 0;
            }
            // A missing group id falls back to the fixed group name below, so the presenter always
            // gets a non-null group on the deep-link path.
            mGroupId = startIntent.getExtras().getString("group_id");
            if (mGroupId == null)
            {
                mGroupId = "DEFAULT_GROUP";
            }

        }
        enableUpButton();
        // Logs the module view with an empty name right away; the presenter calls onModuleLoaded
        // again with the real name once the module has loaded.
        onModuleLoaded("");

        ThemeManager.tintDrawable(mProgressBar.getProgressDrawable(),
                PaletteHolder.getPalette().getAccentColor());

        mPresenter.attachView(this);

        // Loads only on first creation. After a recreation, the fragment manager restores the
        // fragment that was already added, so loading again would route a second time.
        if (savedInstanceState == null) {
            mPresenter.loadData(mModuleId, mGroupId);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void navigateToQuizStartView(long moduleId, @NonNull String quizId, @NonNull String groupId) {
        ActivityUtil.addFragment(getSupportFragmentManager(),
                QuizStartFragment.newInstance(moduleId, quizId, groupId),
                QuizStartFragment.class.getName());
    }

    @Override
    public void navigateToLeaderBoardView(@NonNull String quizId, long moduleId, @NonNull String groupId) {

        // finish() removes this routing screen, so Back from the leaderboard does not return to an
        // empty activity.
        startActivity(QuizLeaderBoardActivity
                .getStartIntent(this, quizId, moduleId, groupId));
        finish();
    }

    @Override
    public void navigateToQuizAnswersView(long moduleId, @NonNull String quizId, @NonNull String groupId) {
        startActivity(QuizAnswersActivity
                .getStartIntent(this, quizId, moduleId, groupId));
        finish();
    }

    @Override
    public void onModuleLoaded(String name) {
        mAnalyticsLogger.logModuleEvent("MODULE_QUIZ", mModuleId, name);
        mAnalyticsLogger.logViewScreen(name, mModuleId);
    }

    @Override
    public void navigateToQuizView(@NonNull String quizId, @NonNull String groupId) {
        ActivityUtil.addFragment(getSupportFragmentManager(),
                QuizFragment.newInstance(quizId, groupId),
                QuizStartFragment.class.getName());
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        // Retry repeats the load with the ids read in onCreate.
        ActivityUtil.createRetrySupportSnackbar(mCoordinatorLayout, errorMessage, (v) -> {
            mPresenter.loadData(mModuleId, mGroupId);
        }).show();
    }

    @Override
    public void showLoadingProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        // INVISIBLE keeps the bar's layout space, so the rest of the layout does not shift when
        // loading ends.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_quiz_module;
    }
}
