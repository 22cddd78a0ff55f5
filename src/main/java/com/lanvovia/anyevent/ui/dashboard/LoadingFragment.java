/*
 * Plays a looping loading animation on four square views. Once the activity is created, each
 * square gets two phases. First it turns a quarter turn, fades slightly, shifts from the primary
 * to the accent color and moves outward. Then it completes a half turn and comes back. The four
 * squares play together in one set, whose end listener restarts it while the fragment is attached,
 * until onDestroyView cancels it.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.mikepenz.materialize.util.UIUtils;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class LoadingFragment extends BaseFragment{
	@BindView(R.id.ivSquare1)
	ImageView mIvSquare1;
	@BindView(R.id.ivSquare2)
	ImageView mIvSquare2;
	@BindView(R.id.ivSquare3)
	ImageView mIvSquare3;
	@BindView(R.id.ivSquare4)
	ImageView mIvSquare4;

	/**
	 * Holds the loop. It is created in initAnimationSettings, so onDestroyView assumes that method
	 * has already run.
	 */
	private AnimatorSet mFullAnimationSet;

	public static LoadingFragment newInstance() {
		final Bundle args = new Bundle();
		final LoadingFragment fragment = new LoadingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_initial_loading;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initAnimationSettings();
	}

	@Override
	public void onDestroyView() {
		// Stops the looping set while the square views still exist. cancel() also calls
		// onAnimationEnd, so the restarting listener is removed first.
		mFullAnimationSet.removeAllListeners();
		mFullAnimationSet.cancel();
		super.onDestroyView();
	}

	public void initAnimationSettings() {
		mFullAnimationSet = new AnimatorSet();

		// Squares 1 and 3 turn by positive angles, and squares 2 and 4 by negative ones.
		AnimatorSet animatorSet1 = createAnimatorSet(mIvSquare1, true);
		AnimatorSet animatorSet2 = createAnimatorSet(mIvSquare2, false);
		AnimatorSet animatorSet3 = createAnimatorSet(mIvSquare3, true);
		AnimatorSet animatorSet4 = createAnimatorSet(mIvSquare4, false);

		mFullAnimationSet.playTogether(animatorSet1, animatorSet2, animatorSet3, animatorSet4);
		mFullAnimationSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Restart the loop while the fragment is still attached
				if (!isDetached()) {
					// The 50 ms delay is set only on restart, so the first round, started below,
					// begins at once and each later round after a short pause.
					mFullAnimationSet.setStartDelay(50L);
					mFullAnimationSet.start();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		mFullAnimationSet.start();
	}

	@NonNull
	private AnimatorSet createAnimatorSet(@NonNull View view, boolean toLeft) {
		AnimatorSet result = new AnimatorSet();
		List<Animator> items = new ArrayList<>();

		AnimatorSet animatorSetFirst = new AnimatorSet();
		// Start values are read once here, so every replay animates from the same rotation and
		// position, and the second phase brings the translation back to it.
		float revertRotation = view.getRotation();
		float translationX = view.getTranslationX();
		float translationY = view.getTranslationY();
		float translationAmount = UIUtils.convertDpToPixel(50f, getContext());
		// signum keeps only the direction of the current offset. A square at translationX -20 px
		// moves a further 50 dp left, while one at 0 does not move on that axis.
		float xTranslationFirst = Math.signum(translationX) *
				translationAmount;
		float yTranslationFirst = Math.signum(translationY) *
				translationAmount;
		Palette palette = PaletteHolder.getPalette();
		int colorTo = palette.getPrimaryColor();
		int colorFrom = palette.getAccentColor();
		// The first phase turns 90 degrees, and the second continues to 180 from the start, in the
		// direction toLeft picks.
		float rotationFirst = toLeft ? 90F : -90F;
		float rotationSecond = toLeft ? 180F : -180F;

		animatorSetFirst.setDuration(500)
				.playTogether(
						ObjectAnimator.ofFloat(view, View.ROTATION,
								revertRotation, revertRotation + rotationFirst),
						ObjectAnimator.ofFloat(view, View.ALPHA,
								1f, .8f),
						ObjectAnimator
								.ofArgb(view, "backgroundColor", colorTo, colorFrom),
						ObjectAnimator
								.ofFloat(view, View.TRANSLATION_X, translationX,
										translationX + xTranslationFirst),
						ObjectAnimator
								.ofFloat(view, View.TRANSLATION_Y, translationY,
										translationY + yTranslationFirst)
				);

		AnimatorSet animatorSetSecond = new AnimatorSet();
		animatorSetSecond.setDuration(500)
				.playTogether(
						ObjectAnimator.ofFloat(view, View.ROTATION,
								revertRotation + rotationFirst,
								revertRotation + rotationSecond),
						ObjectAnimator.ofFloat(view, View.ALPHA,
								.8f, 1f),
						ObjectAnimator
								.ofArgb(view, "backgroundColor", colorFrom, colorTo),
						ObjectAnimator
								.ofFloat(view, View.TRANSLATION_X,
										translationX + xTranslationFirst,
										translationX),
						ObjectAnimator
								.ofFloat(view, View.TRANSLATION_Y,
										translationY + yTranslationFirst,
										translationY)
				);
		// This adds a 50 ms pause between the two phases of each square.
		animatorSetSecond.setStartDelay(50L);

		items.add(animatorSetFirst);
		items.add(animatorSetSecond);
		result.playSequentially(items);
		return result;
	}
}
