/*
 * Draws one numbered cell of a quiz results navigation strip as a FastAdapter item wrapping a
 * QuizAnswerNavigationPanel. bindView writes the answer number and tints the cell's frame drawable
 * with the palette accent when the adapter marks the item selected, or with grey otherwise. It
 * also shades the root with the incorrect-answer color when the answer must be marked and is
 * wrong. equals and hashCode combine the base item's comparison with the wrapped data, so cells
 * count as equal only when both match.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class QuizAnswerNavigationPanelViewModel extends AbstractItem<QuizAnswerNavigationPanelViewModel, QuizAnswerNavigationPanelViewModel.AnswerNavigationPanelViewHolder> {
	private final QuizAnswerNavigationPanel mAnswerNavigationPanelData;

	QuizAnswerNavigationPanelViewModel(@NonNull QuizAnswerNavigationPanel answerNavigationPanelData) {
		mAnswerNavigationPanelData = answerNavigationPanelData;
	}

	@Override
	public void bindView(@NonNull AnswerNavigationPanelViewHolder holder, @NonNull List<Object> list) {
		super.bindView(holder, list);

		// String.valueOf is needed because setText with a bare int would treat the number as a
		// string resource id.
		holder.mTvNumberAnswer.setText(String.valueOf(mAnswerNavigationPanelData.getAnswerNumber()));

		Context context = holder.mTvNumberAnswer.getContext();

		// The drawable is looked up again on every bind, tinted by one of the branches below, and
		// only attached to the frame at the end of the method.
		Drawable backgroundDrawable = ContextCompat.getDrawable(context,
																R.drawable.bg_answer_navigation_panel_item);

		// The selection state comes from the adapter, so the accent only appears on the item the
		// adapter currently has selected.
		if (isSelected()) {
			int backgroundColor = PaletteHolder.getPalette().getAccentColor();

			ThemeManager.tintDrawable(backgroundDrawable, backgroundColor);
		} else {
			int grey = ContextCompat.getColor(context, R.color.quiz_answers_navigation_panel_item_stroke_background_normal);

			ThemeManager.tintDrawable(backgroundDrawable, grey);

		}

		// Both branches set a color, so a recycled holder never keeps the red shading of a
		// previous row. For example, a correct answer, or one not flagged for marking, gets the
		// transparent background.
		if (mAnswerNavigationPanelData.isNeedMarked() && !mAnswerNavigationPanelData.isCorrect()) {
			int colorBg = ContextCompat.getColor(context, R.color.quiz_answers_answer_incorrect_alfa);
			holder.mFlRootAnswer.setBackgroundColor(colorBg);
		} else {
			int colorBg = ContextCompat.getColor(context, android.R.color.transparent);
			holder.mFlRootAnswer.setBackgroundColor(colorBg);
		}

		holder.mFlSelectAnswer.setBackground(backgroundDrawable);
	}

	@NonNull
	@Override
	public AnswerNavigationPanelViewHolder getViewHolder(View v) {
		return new AnswerNavigationPanelViewHolder(v);
	}


	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// The cast below relies on super.equals having already returned false for anything that is
		// not a comparable item.
		if (!super.equals(o)) {
			return false;
		}

		QuizAnswerNavigationPanelViewModel item = (QuizAnswerNavigationPanelViewModel) o;

		return Objects.equals(item.getAnswerNavigationPanelData(), mAnswerNavigationPanelData);
	}

	@Override
	public int hashCode() {
		// Adds the data hash to the base hash, so items that are equal under equals, which
		// requires both parts to match, get equal hashes.
		return mAnswerNavigationPanelData.hashCode() + super.hashCode();
	}

	@NonNull
	QuizAnswerNavigationPanel getAnswerNavigationPanelData() {
		return mAnswerNavigationPanelData;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_answer_navigation_panel;
	}

	@Override
	public int getType() {
		// An id resource serves as the view type, so the adapter keeps these cells apart from its
		// other item types.
		return R.id.answerNavigationPanel;
	}

	/**
	 * Binds its three views at construction, and bindView only reads them afterwards.
	 */
	static class AnswerNavigationPanelViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvNumberAnswerNavigationPanel)
		TextView mTvNumberAnswer;

		@BindView(R.id.flSelectAnswerNavigationPanel)
		FrameLayout mFlSelectAnswer;

		@BindView(R.id.flRootAnswerNavigationPanel)
		FrameLayout mFlRootAnswer;

		AnswerNavigationPanelViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
