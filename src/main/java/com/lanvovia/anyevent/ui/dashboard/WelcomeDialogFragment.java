/*
 * Shows a welcome message in an alert dialog with a Lottie animation. onCreateDialog inflates the
 * custom layout and binds its views. onActivityCreated uses those bound fields to fill in the
 * message with links, color the title and recolor two animation layers from the current palette.
 * When the animation ends, it is hidden and the title is shown in its place. The positive button
 * only dismisses the dialog.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.StringsUtil;
import com.tipmedcom.cony.mobile.R;

public class WelcomeDialogFragment extends DialogFragment {
	private static final String ARG_MESSAGE = "ARG_MESSAGE";
	@BindView(R.id.tvWelcomeTitle)
	TextView mTvWelcomeTitle;
	@BindView(R.id.tvWelcomeMessage)
	TextView mTvWelcomeMessage;
	@BindView(R.id.animation)
	LottieAnimationView mAnimationView;

	private Unbinder mUnbinder;

	public static WelcomeDialogFragment newInstance(@Nullable CharSequence message) {
		Bundle args = new Bundle();
		// A null message is allowed and later shows as empty text.
		args.putCharSequence(ARG_MESSAGE, message);
		WelcomeDialogFragment fragment = new WelcomeDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = requireActivity().getLayoutInflater()
				.inflate(R.layout.dialog_welcome_message, null);
		// The unbinder is kept so onDestroyView can clear the fields bound to this dialog's view.
		mUnbinder = ButterKnife.bind(this, view);
		return new AlertDialog.Builder(getContext())
				.setPositiveButton(R.string.dashboard_welcome_dialog_positive_btn,
						(dialog, which) -> dialog.dismiss())
				.setView(view)
				.create();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		CharSequence message = getArguments().getCharSequence(ARG_MESSAGE);
		mTvWelcomeMessage.setText(message);
		StringsUtil.linkify(mTvWelcomeMessage, false, true);

		Palette palette = PaletteHolder.getPalette();
		int colorPrimary = palette.getPrimaryColor();
		mTvWelcomeTitle.setTextColor(colorPrimary);
		mAnimationView.addValueCallback(
				new KeyPath("**", "Fond 1"), LottieProperty.COLOR_FILTER, frameInfo -> {
					return new PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
				});
		mAnimationView.addValueCallback(
				new KeyPath("**", "Fond 2"), LottieProperty.COLOR_FILTER, frameInfo -> {
					// The accent color is read from the palette on each callback, unlike the
					// primary color, which is captured once above.
					return new PorterDuffColorFilter(palette.getAccentColor(), PorterDuff
							.Mode.SRC_ATOP);
				});

		mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				mAnimationView.setVisibility(View.GONE);
				mTvWelcomeTitle.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mUnbinder.unbind();
	}
}
