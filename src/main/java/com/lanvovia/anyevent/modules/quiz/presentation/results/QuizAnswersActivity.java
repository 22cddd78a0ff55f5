/*
 * Hosts the quiz answers screen. getStartIntent packs the quiz, module and group ids into extras,
 * and onCreate reads them back to add a QuizAnswersFragment, but only on a fresh start. The
 * toolbar home button is routed to back navigation.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

public class QuizAnswersActivity extends BaseConferenceActivity {
	@NonNull
	public static Intent getStartIntent(@NonNull Context context, @NonNull String quizId, long moduleId, @NonNull String groupId) {
		Intent intent = new Intent(context, QuizAnswersActivity.class);

		// These keys must match those read in onCreate.
		intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID", quizId);
		intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", moduleId);
		intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_GROUP_ID", groupId);

		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String quizId = getIntent().getStringExtra("com.tipmedcom.cony.mobile.EXTRA_QUIZ_ID");

		// After recreation the fragment manager restores the fragment that is already there, so
		// adding another one would stack a duplicate.
		if (savedInstanceState == null) {
			// If the extra is missing, the module id falls back to 0.
			long moduleId = getIntent().getLongExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", 0);
			String groupId = getIntent().getStringExtra("com.tipmedcom.cony.mobile.EXTRA_GROUP_ID");

			// newInstance takes the group id before the module id, which is the reverse of the
			// order in getStartIntent.
			ActivityUtil.addFragment(getSupportFragmentManager(),
									 QuizAnswersFragment.newInstance(quizId, groupId, moduleId),
									 QuizAnswersFragment.class.getName());
		}

		enableUpButton();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home runs back navigation, and the item is then still passed to super, whose result is
		// returned.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_quiz_module;
	}
}
