/*
 * Looks up the three views of one answer-navigation cell by id and stores them in the view
 * holder's fields, and unbind later clears those fields again. The constructor must run first, and
 * unbind may succeed only once per binding.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class QuizAnswerNavigationPanelViewModel$AnswerNavigationPanelViewHolder_ViewBinding implements Unbinder {
	private QuizAnswerNavigationPanelViewModel.AnswerNavigationPanelViewHolder target;

	@UiThread
	public QuizAnswerNavigationPanelViewModel$AnswerNavigationPanelViewHolder_ViewBinding(QuizAnswerNavigationPanelViewModel.AnswerNavigationPanelViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent from the source view or the view has
		// another type, and the quoted field name is shown in that error.
		target.mTvNumberAnswer = Utils.findRequiredViewAsType(source, R.id.tvNumberAnswerNavigationPanel, "field 'mTvNumberAnswer'", TextView.class);
		target.mFlSelectAnswer = Utils.findRequiredViewAsType(source, R.id.flSelectAnswerNavigationPanel, "field 'mFlSelectAnswer'", FrameLayout.class);
		target.mFlRootAnswer = Utils.findRequiredViewAsType(source, R.id.flRootAnswerNavigationPanel, "field 'mFlRootAnswer'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		QuizAnswerNavigationPanelViewModel.AnswerNavigationPanelViewHolder target = this.target;
		// The first unbind nulls target, so a second call fails here instead of clearing fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvNumberAnswer = null;
		target.mFlSelectAnswer = null;
		target.mFlRootAnswer = null;
	}
}
