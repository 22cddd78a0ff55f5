package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;

/**
 * Hosts one QuizLeaderBoardFragment and passes the intent extras on to it as fragment arguments.
 */
public class QuizLeaderBoardActivity extends BaseConferenceActivity {

    /**
     * Method creates new intent to start {@link QuizLeaderBoardActivity}
     *
     * @param context      Context to start activity
     * @param quizId       Quiz ID
     * @param moduleId     Module ID to send module view log
     * @param groupId      QuizGroup ID
     * @return Intent that can be used to start the Activity
     */
    @NonNull
    public static Intent getStartIntent(@NonNull Context context,
                                        @NonNull String quizId,
                                        long moduleId,
                                        @NonNull String groupId) {
        // This overload never shows the congratulations dialog. Its quizId comes before moduleId,
        // the reverse of the full overload, and swapping quizId and groupId still compiles because
        // both are Strings.
        return getStartIntent(context, false, moduleId, quizId, groupId);
    }

    /**
     * Method creates new intent to start {@link QuizLeaderBoardActivity}
     *
     * @param context                       Context to start activity
     * @param isNeedShowCongratulations     Flag needed to show congratulations
     * @param moduleId                      Module ID to send module view log
     * @param quizId                        Quiz ID
     * @param groupId                       QuizGroup ID
     * @return Intent that can be used to start the Activity
     */
    @NonNull
    public static Intent getStartIntent(@NonNull Context context,
                                        boolean isNeedShowCongratulations,
                                        long moduleId,
                                        @NonNull String quizId,
                                        @NonNull String groupId) {
        Intent intent = new Intent(context, QuizLeaderBoardActivity.class);
        // These keys must match the ones read in onCreate and onStart below.
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID", quizId);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", moduleId);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_QUIZ_NEED_SHOW_CONGRATULATIONS", isNeedShowCongratulations);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_GROUP_ID", groupId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        Intent intent = getIntent();
        // The IDs are passed straight to the fragment without checking them, so a missing extra
        // reaches it as null.
        String quizId = intent.getStringExtra("com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID");
        String groupId = intent.getStringExtra("com.tipmedcom.cony.mobile.EXTRA_GROUP_ID");
        boolean isNeedShowCongratulations = intent
                .getBooleanExtra("com.tipmedcom.cony.mobile.EXTRA_QUIZ_NEED_SHOW_CONGRATULATIONS", false);
        if (savedInstanceState == null) {
            ActivityUtil.addFragment(getSupportFragmentManager(),
                    QuizLeaderBoardFragment.newInstance(quizId, groupId, isNeedShowCongratulations),
                    QuizLeaderBoardFragment.class.getName());
        }

        enableUpButton();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs every time the screen becomes visible, not once per creation. If the extra is
        // missing, the module ID is 0.
        mAnalyticsLogger.logViewScreen(getTitle().toString(),
                getIntent().getLongExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", 0L));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back and returns to the previous screen. The result of super
        // is still returned for every item.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
