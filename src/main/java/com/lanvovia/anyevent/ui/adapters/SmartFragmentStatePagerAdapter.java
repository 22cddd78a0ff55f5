package com.lanvovia.anyevent.ui.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Pager adapter that remembers the fragments currently alive, so callers can reach them by
 * position. An entry exists only between instantiateItem and destroyItem for that position.
 */
public abstract class SmartFragmentStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    // Sparse array to keep track of registered fragments in memory
    private SparseArray<T> mRegisteredFragments = new SparseArray<>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        // get the fragment object
        T fragment = (T) super.instantiateItem(container, position);
        // save the appropriate reference depending on position
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The reference is dropped before the fragment is torn down, so getRegisteredFragment
        // never hands out a destroyed fragment.
        mRegisteredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    // Returns the fragment for the position (if instantiated)
    @Nullable
    public T getRegisteredFragment(int position) {
        // Null for any position that is not currently instantiated.
        return mRegisteredFragments.get(position);
    }
}
