package com.lanvovia.anyevent.ui.gallery;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One fullscreen page per image, in the order of the list.
 */
class ImageGalleryAdapter extends FragmentStatePagerAdapter {

    private final List<GalleryImage> mImages;

    ImageGalleryAdapter(@NonNull FragmentManager fragmentManager, @NonNull List<GalleryImage> images) {
        super(fragmentManager);
        mImages = images;
    }

    @Override
    public Fragment getItem(int position) {
        return FullscreenImageGalleryFragment.newInstance(mImages.get(position));
    }

    @Override
    public int getCount() {
        return mImages.size();
    }
}
