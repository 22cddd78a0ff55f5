/*
 * Shows a list of gallery images full screen in a swipeable pager, starting at a chosen position.
 * Callers build the intent with getStartIntent. onCreate reads the image list and start position
 * from that intent, extends the toolbar under the translucent status bar and installs the pager
 * with the images. The page listener keeps the toolbar title and the pager's transition name in
 * step with the visible image, so shared-element transitions use the name of the image on screen.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FullscreenImageGalleryActivity extends BaseActivity {

    private static final String EXTRA_IMAGES = "com.lanvovia.anyevent.ui.gallery.EXTRA_IMAGES";
    private static final String EXTRA_POSITION = "com.lanvovia.anyevent.ui.gallery.EXTRA_POSITION";

    @BindView(R.id.vpImages) HackyViewPager mViewPager;

    private List<GalleryImage> mImages;
    private int mCurrentPosition;

    private final ViewPager.OnPageChangeListener viewPagerOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            setToolbarTitle(position, mImages.size());

            GalleryImage image = mImages.get(position);
            mViewPager.setTransitionName(image.getTransitionName());
        }

    };

    /**
     * A single image becomes a one-element list at position 0, so the title shows only its name.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull GalleryImage image) {
        List<GalleryImage> images = Collections.singletonList(image);
        return getStartIntent(context, images, 0);
    }

    public static Intent getStartIntent(@NonNull Context context, @NonNull Collection<GalleryImage> images, int position) {
        // The collection is copied into an ArrayList because the extra stores a parcelable
        // ArrayList. position must index into images, since parseIntent and the title code read
        // that element.
        return new Intent(context, FullscreenImageGalleryActivity.class)
                .putParcelableArrayListExtra(EXTRA_IMAGES, new ArrayList<>(images))
                .putExtra(EXTRA_POSITION, position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent has to run first, because the toolbar title and the pager adapter read
        // mImages and mCurrentPosition.
        parseIntent();
        setupToolbar();
        enableUpButton();
        setupViewPager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen("Fullscreen Gallery", null);
    }

    @Override
    protected void setupThemeManager() {
        super.setupThemeManager();
        mThemeManager.setTitleColor(ContextCompat.getColor(this, R.color.gallery_toolbar_title));
    }

    @Override
    protected int getToolbarIconsColor() {
        return ContextCompat.getColor(this, R.color.gallery_toolbar_title);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fullscreen_image_gallery;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void tintToolbar() {
        // The base version is not called. This paints the toolbar in the gallery color and turns
        // on a translucent status bar, under which setupToolbar extends the toolbar.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gallery_toolbar));
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void finishAfterTransition() {
        // During a configuration change the activity finishes at once instead of running the exit
        // transition.
        if (isChangingConfigurations()) {
            finish();
        } else {
            super.finishAfterTransition();
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mImages = extras.getParcelableArrayList(EXTRA_IMAGES);
                mCurrentPosition = extras.getInt(EXTRA_POSITION);

                // The starting image's transition name is put on the pager, so an entering
                // shared-element transition can match it.
                GalleryImage image = mImages.get(mCurrentPosition);
                String transitionName = image.getTransitionName();

                mViewPager.setTransitionName(transitionName);
            }
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension by name. An id of 0 means it was
        // not found, and the height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setupToolbar() {
        setTitle("");

        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            int statusBarHeight = getStatusBarHeight();

            // Extend the toolbar under the translucent status bar
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            // For example, a 168 px toolbar with a 72 px status bar becomes 240 px tall, with 72
            // px of top padding keeping its content below the status bar.
            params.height = params.height + statusBarHeight;

            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    private void setupViewPager() {
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(getSupportFragmentManager(), mImages);
        mViewPager.addOnPageChangeListener(viewPagerOnPageChangeListener);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrentPosition);
        // The title is set directly so it is right even when setCurrentItem reports no page
        // change, as when the start position is already 0.
        setToolbarTitle(mCurrentPosition, mImages.size());
    }

    private void setToolbarTitle(int position, int total) {
        String name = mImages.get(position).getName();

        // With 3 images and position 1, the format receives 2, 3 and the name; a single image
        // shows just its name.
        if (mImages.size() > 1) {
            setTitle(getString(R.string.format_gallery_title, position + 1, total, name));
        } else {
            setTitle(name);
        }
    }

}
