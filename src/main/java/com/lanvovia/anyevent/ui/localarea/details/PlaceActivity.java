/*
 * Shows the details of one local-area place: a swipeable photo pager with position dots, the
 * address, the rating, optional phone and website rows, and a button for map navigation. The place
 * and its photos arrive as intent extras and are handed to PlacePresenter in onCreate. They come
 * back through the PlaceView callbacks showPlace and showPhotos. Taps on the phone, website and
 * navigation views go to the presenter, which builds an intent and calls one of the navigateTo
 * methods here. The presenter is attached in onCreate and detached in onDestroy, so its callbacks
 * reach this activity only between those two calls.
 */
package com.lanvovia.anyevent.ui.localarea.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.LocalAreaPlace;
import com.lanvovia.anyevent.data.model.PlacePhoto;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.views.DotsLayout;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlaceActivity extends BaseConferenceActivity implements PlaceView {

    /**
     * Keys under which getStartIntent stores the place and its photos, and under which onCreate
     * reads them back.
     */
    private static final String EXTRA_PLACE = "com.lanvovia.anyevent.ui.localarea.details.extras.EXTRA_PLACE";
    private static final String EXTRA_PLACE_PHOTOS = "com.lanvovia.anyevent.ui.localarea.details.extras.EXTRA_PLACE_PHOTOS";

    /**
     * Builds the intent that opens this screen for one place. The photos are copied into a new
     * ArrayList and stored under their own key, because onCreate reads them back with
     * getParcelableArrayListExtra, which returns an ArrayList.
     */
    public static @NonNull Intent getStartIntent(@NonNull Context context,
                                                 @NonNull LocalAreaPlace place) {
        Intent intent = new Intent(context, PlaceActivity.class);
        intent.putExtra(EXTRA_PLACE, place);
        intent.putExtra(EXTRA_PLACE_PHOTOS, new ArrayList<>(place.getPhotos()));
        return intent;
    }

    /**
     * Filled by getActivityComponent().inject(this) in onCreate; it is null before that call.
     */
    @Inject PlacePresenter mPresenter;

    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout mCollapsingToolbar;

    @BindView(R.id.vpPlacePhotos) ViewPager mVpPlacePhotos;
    @BindView(R.id.dots) DotsLayout mDotsLayout;

    @BindView(R.id.tvPlaceAddress) TextView mTvPlaceAddress;
    @BindView(R.id.tvPlaceRating) TextView mTvPlaceRating;
    @BindView(R.id.rbPlaceRating) RatingBar mRbPlaceRating;

    @BindView(R.id.tvPlacePhone) TextView mTvPlacePhone;
    @BindView(R.id.tvPlaceWebsite) TextView mTvPlaceWebsite;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_place;
    }

    /**
     * Removes the toolbar's own background so the collapsing toolbar's primary color shows behind
     * it. The same color is used as the scrim shown once the toolbar is collapsed.
     */
    @Override
    protected void tintToolbar() {
        super.tintToolbar();

        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setBackground(null);
        }

        Palette palette = PaletteHolder.getPalette();
        int primaryColor = palette.getPrimaryColor();
        mCollapsingToolbar.setContentScrimColor(primaryColor);
        mCollapsingToolbar.setBackgroundColor(primaryColor);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, or mPresenter is still null.
        getActivityComponent().inject(this);

        enableUpButton();

        // Attach before passing data, because setPlace and setPhotos forward to the view only
        // while it is attached. Reversing the order would leave the screen empty.
        mPresenter.attachView(this);

        Intent startIntent = getIntent();
        mPresenter.setPlace(startIntent.getParcelableExtra(EXTRA_PLACE));
        // If this extra is missing, the presenter receives null and substitutes an empty list,
        // which gives a pager with no pages and zero dots.
        mPresenter.setPhotos(startIntent.getParcelableArrayListExtra(EXTRA_PLACE_PHOTOS));
    }

    @Override
    protected void onDestroy() {
        // Detach before super.onDestroy so that no presenter callback reaches a destroyed
        // activity.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up arrow behaves like the back key; any other item falls through to
            // the base class.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPlace(@NonNull LocalAreaPlace place) {
        final String placeName = place.getName();
        mAnalyticsLogger.logViewScreen(placeName, null);

        setTitle(placeName);

        mTvPlaceAddress.setText(place.getAddress());

        Float rating = place.getRating();
        // The text shows the Float's string form, for example 4.5 gives "4.5", and the bar shows
        // the same value.
        mTvPlaceRating.setText(String.valueOf(rating));
        mRbPlaceRating.setRating(rating);

        final String phone = place.getPhone();
        // An empty or null phone hides the row, so no click listener is attached and
        // createPhoneIntent can't be reached from it. The website row below follows the same rule.
        if (TextUtils.isEmpty(phone)) {
            mTvPlacePhone.setVisibility(View.GONE);
        } else {
            mTvPlacePhone.setText(phone);
            mTvPlacePhone.setOnClickListener((view) -> mPresenter.createPhoneIntent());
            mTvPlacePhone.setVisibility(View.VISIBLE);
        }

        final String website = place.getWebsite();
        if (TextUtils.isEmpty(website)) {
            mTvPlaceWebsite.setVisibility(View.GONE);
        } else {
            mTvPlaceWebsite.setText(website);
            mTvPlaceWebsite.setOnClickListener((view) -> mPresenter.createBrowserIntent());
            mTvPlaceWebsite.setVisibility(View.VISIBLE);
        }

        // Tinting runs after the rows are filled, and hidden rows are tinted as well.
        tintPlaceViews();
    }

    @Override
    public void showPhotos(@NonNull List<PlacePhoto> photos) {
        PlacePhotosAdapter adapter = new PlacePhotosAdapter(this, photos);
        mVpPlacePhotos.setAdapter(adapter);
        mVpPlacePhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mDotsLayout.selectDot(position);
            }
        });

        int count = adapter.getCount();
        mDotsLayout.setDotsCount(count);
    }

    @Override
    public void navigateToDialerApp(@NonNull Intent intent) {
        navigateToApp(intent, R.string.local_area_place_error_no_dialer_app);
    }

    /**
     * Starts the intent without the resolve check used for the dialer and maps paths; the
     * presenter builds this one with BrowserActivity.getStartIntent.
     */
    @Override
    public void navigateToBrowser(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void navigateToMapsApp(@NonNull Intent intent) {
        navigateToApp(intent, R.string.local_area_place_error_no_maps_app);
    }

    /**
     * Bound to the floating navigation button; the presenter answers by calling navigateToMapsApp.
     */
    @OnClick(R.id.fabNavigation)
    void clickNavigation() {
        mPresenter.createMapsIntent();
    }

    /**
     * Uses the primary color for the icon drawables of the four text rows and the accent color for
     * the rating bar.
     */
    private void tintPlaceViews() {
        Palette palette = PaletteHolder.getPalette();
        int primaryColor = palette.getPrimaryColor();
        ThemeManager.tintCompoundDrawables(mTvPlaceAddress, primaryColor);
        ThemeManager.tintCompoundDrawables(mTvPlaceRating, primaryColor);
        ThemeManager.tintCompoundDrawables(mTvPlacePhone, primaryColor);
        ThemeManager.tintCompoundDrawables(mTvPlaceWebsite, primaryColor);
        ThemeManager.tintRatingBar(mRbPlaceRating, palette.getAccentColor());
    }

    /**
     * Starts the intent only if some activity resolves it. Otherwise it shows a snackbar with the
     * given message on the content view, instead of letting startActivity throw
     * ActivityNotFoundException.
     */
    private void navigateToApp(@NonNull Intent intent, @StringRes int errorMsgResId) {
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ActivityUtil.showSnackbar(
                    findViewById(android.R.id.content), getString(errorMsgResId));
        }
    }

}
