/*
 * Pages one image per photo in a ViewPager. Each page inflates a layout holding an ImageView, and
 * Glide loads the photo's URL into it. The page view itself serves as the page key:
 * isViewFromObject compares it by identity, and destroyItem removes it.
 */
package com.lanvovia.anyevent.ui.localarea.details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvovia.anyevent.data.model.PlacePhoto;
import com.lanvovia.anyevent.util.GlideApp;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

class PlacePhotosAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Held as given, not copied, so getCount follows this list's size.
     */
    private List<PlacePhoto> mPhotos;

    PlacePhotosAdapter(@NonNull Context context, @NonNull List<PlacePhoto> photos) {
        mContext = context;
        mPhotos = photos;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // page itself rather than the container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_place_photo, container, false);
        ImageView ivPhoto = (ImageView) view.findViewById(R.id.ivPlacePhoto);
        GlideApp.with(mContext)
                .load(mPhotos.get(position).getUrl())
                .into(ivPhoto);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
