/*
 * Displays one zoomable gallery image taken from the fragment arguments and offers share and
 * open-gallery actions in the menu. onActivityCreated starts the image load with a spinner and
 * sets mLoading. When the image is ready the spinner hides, mLoading clears and the menu is
 * rebuilt so share can appear. Sharing looks up the image file on an io thread and starts a share
 * intent on the main thread. That pending work is held in mDisposable and dropped in onPause.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.IntentUtil;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import timber.log.Timber;

public class FullscreenImageGalleryFragment extends BaseFragment {

    private static final String ARG_GALLERY_IMAGE = "ARG_GALLERY_IMAGE";

    @BindView(R.id.pvImage) PhotoView mPvImage;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;

    private Disposable mDisposable;
    /**
     * True from the start of a load until the image is ready; onPrepareOptionsMenu hides share
     * while it is true.
     */
    private boolean mLoading;

    /**
     * The image travels as a parcelable argument, so it stays with the fragment's arguments, and
     * getGalleryImage reads it back from there.
     */
    public static FullscreenImageGalleryFragment newInstance(@NonNull GalleryImage image) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_GALLERY_IMAGE, image);

        FullscreenImageGalleryFragment fragment = new FullscreenImageGalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needed so the framework calls onCreateOptionsMenu and onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);

        GalleryImage image = getGalleryImage();

        if (image != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mLoading = true;

            // DATA keeps the downloaded source data in the disk cache, and HIGH priority puts this
            // request ahead of normal-priority loads.
            GlideApp.with(this)
                    .load(image.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.HIGH)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Only the spinner is hidden. mLoading stays true, so share is not
                            // offered for an image that failed to load.
                            mProgressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mProgressBar.setVisibility(View.GONE);
                            mLoading = false;

                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                // Invalidating the menu reruns onPrepareOptionsMenu, which now
                                // sees mLoading false and can show share.
                                activity.invalidateOptionsMenu();
                            }
                            // Returning false lets Glide continue its default handling, so the
                            // drawable is still set into the PhotoView.
                            return false;
                        }
                    })
                    .into(mPvImage);
        }
    }

    @Override
    public void onPause() {
        // Disposing stops a share that is still looking up the file, so handleImageFile cannot
        // start an activity after the fragment has paused.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_fullscreen_image_gallery, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        GalleryImage image = getGalleryImage();
        // Share needs a loaded image and the image's own flag. The gallery action below depends
        // only on its flag, not on loading.
        boolean showShare = !mLoading && image != null && image.isNeedShare();
        menu.findItem(R.id.actionShare).setVisible(showShare);

        boolean showGallery = image != null && image.isNeedGallery();
        menu.findItem(R.id.actionGallery).setVisible(showGallery);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionShare:
                shareImage();
                return true;
            case R.id.actionGallery:
                navigateToGallery();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void shareImage() {
        GalleryImage image = getGalleryImage();
        if (image != null) {
            // The file lookup runs on the io scheduler and the result is delivered on the main
            // thread, where the share activity is started. Any error is only logged through
            // Timber.
            mDisposable = Single.fromCallable(() -> FileUtil.getImageFile(requireContext(), image.getImageUrl()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> handleImageFile(file), Timber::e);
        }
    }

    private void navigateToGallery() {
        GalleryImage image = getGalleryImage();
        if (image != null) {
            startActivity(GalleryActivity.getStartIntent(requireContext(), image.getUuid()));
        }
    }

    private GalleryImage getGalleryImage() {
        // Returns null when the fragment has no arguments, and every caller then does nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getParcelable(ARG_GALLERY_IMAGE);
        } else {
            return null;
        }
    }

    private void handleImageFile(@Nullable File file) {
        // A null file means nothing is shared; otherwise FileUtil turns its path into a Uri for
        // the share intent.
        if (file != null) {
            Uri uri = FileUtil.getUriForFile(requireContext(), file.getAbsolutePath());
            startActivity(IntentUtil.getImageShareIntent(requireContext(), uri));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_fullscreen_image_gallery;
    }

}
