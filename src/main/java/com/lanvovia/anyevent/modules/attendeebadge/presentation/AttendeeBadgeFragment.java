/*
 * Shows one attendee's badge (avatar, name, email and check-in state), with the lace images and
 * close button tinted in the palette's primary color. The presenter is injected once the activity
 * exists, attached and asked to load on every start, and detached on stop, so the badge reloads
 * each time the screen returns. Results arrive through the view callbacks: showAttendeeBadge fills
 * the views, showError posts a snackbar, and close finishes the host activity.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ThemeManager;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tipmedcom.cony.mobile.R;

public class AttendeeBadgeFragment extends BaseFragment implements AttendeeBadgeView {

    /**
     * Bound fields are package-visible because the binding class assigns them directly; they are
     * null before binding and after unbinding.
     */
    @BindView(R.id.ivLeftLaceAttendeeBadge)
    ImageView mIvLeftLace;
    @BindView(R.id.ivRightLaceAttendeeBadge)
    ImageView mIvRightLace;
    @BindView(R.id.ivAvatarAttendeeBadge)
    ImageView mIvAvatar;
    @BindView(R.id.ivIndicatorAttendeeBadge)
    ImageView mIvIndicator;
    @BindView(R.id.tvNameAttendeeBadge)
    TextView mTvName;
    @BindView(R.id.tvEmailAttendeeBadge)
    TextView mTvEmail;
    @BindView(R.id.ivCheckInStatusAttendeeBadge)
    ImageView mIvCheckInStatus;
    @BindView(R.id.btnCloseAttendeeBadge)
    Button mBtnClose;
    @BindView(R.id.pbLoadingAttendeeBadge)
    ProgressBar mProgressBar;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.tvBadgeStatusAttendeeBadge)
    TextView mTvBadgeStatus;
    @BindView(R.id.tvMessageAttendeeBadge)
    TextView mTvMessage;

    /**
     * Package-visible for the same reason, since the members injector writes it directly; null
     * until onActivityCreated runs the injection.
     */
    @Inject
    AttendeeBadgePresenter mPresenter;

    @NonNull
    public static AttendeeBadgeFragment newInstance() {
        return new AttendeeBadgeFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_attendee_badge;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before onStart, which dereferences mPresenter; initViews needs the
        // bound views already in place.
        getFragmentComponent().inject(this);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attach before loading so the load callbacks reach this fragment.
        mPresenter.attachView(this);
        mPresenter.loadData();
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop keeps later results from touching views of a fragment that
        // is no longer started.
        mPresenter.detachView();
        super.onStop();
    }

    @Override
    public void showAttendeeBadge(@NonNull AttendeeBadge attendeeBadge) {
        String firstName = attendeeBadge.getFirstName();
        String lastName = attendeeBadge.getLastName();

        // Built from the two names and shown while the avatar loads.
        TextDrawable placeholder = ViewUtil.createNamePlaceholder(firstName, lastName);

        // Caches both the downloaded and the transformed image on disk, cross-fades from the
        // placeholder and crops to a circle.
        GlideApp.with(requireContext())
                .load(attendeeBadge.getAvatarUrl())
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .circleCrop()
                .into(mIvAvatar);

        mTvEmail.setText(attendeeBadge.getEmail());

        // For example "Ann" and "Lee" give "Ann Lee".
        String name = firstName + " " + lastName;
        mTvName.setText(name);

        // Both branches set the same five properties, so a later call fully replaces the previous
        // state.
        if (attendeeBadge.isCheckIn()) {
            mIvIndicator.setVisibility(View.VISIBLE);
            mIvCheckInStatus.setImageResource(R.drawable.ic_check_in_success_green_24dp);
            mTvBadgeStatus.setText(R.string.attendee_badge_checked_in);
            mTvBadgeStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.attendee_badge_check_in_success));
            mTvMessage.setText(R.string.attendee_badge_message_success);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift
            // between states.
            mIvIndicator.setVisibility(View.INVISIBLE);
            mIvCheckInStatus.setImageResource(R.drawable.ic_check_in_failed_red_24dp);
            mTvBadgeStatus.setText(R.string.attendee_badge_not_checked_in);
            mTvBadgeStatus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.attendee_badge_check_in_fail));
            mTvMessage.setText(R.string.attendee_badge_message_fail);
        }
    }

    @OnClick(R.id.btnCloseAttendeeBadge)
    public void onCloseClicked() {
        mPresenter.onCloseClicked();
    }

    @Override
    public void close() {
        // Ends the host activity, whose onPause then applies the fade out.
        requireActivity().finish();
    }

    @Override
    public void showLoadingProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        // INVISIBLE keeps the bar's layout space.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(mCoordinatorLayout, message);
    }

    private void initViews() {
        // Tints the drawables already set on both lace images and the close button's text with the
        // palette's primary color.
        int primaryColor = PaletteHolder.getPalette().getPrimaryColor();

        ThemeManager.tintDrawable(mIvLeftLace.getDrawable(), primaryColor);
        ThemeManager.tintDrawable(mIvRightLace.getDrawable(), primaryColor);

        mBtnClose.setTextColor(primaryColor);
    }
}
