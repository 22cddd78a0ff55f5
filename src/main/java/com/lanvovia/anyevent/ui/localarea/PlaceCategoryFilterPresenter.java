/*
 * Loads a module's place categories, sorts them by name and turns each into a
 * PlaceCategoryViewModel with a colour picked in turn from a resource array. Each category id's
 * colour is also recorded in mColorsByCategory, which the fragment passes on to its host. Only
 * non-empty results reach the view. Failures are only logged.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.PlaceCategory;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class PlaceCategoryFilterPresenter extends BaseRxPresenter<PlaceCategoryFilterView> {

    /**
     * Accumulates across loads. A repeated id has its colour overwritten.
     */
    private LongSparseArray<Integer> mColorsByCategory = new LongSparseArray<>();
    private DataManager mDataManager;

    PlaceCategoryFilterPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadData(long moduleId) {
        // map runs before observeOn, so createViewModels and its writes to mColorsByCategory
        // happen on the source's thread.
        addDisposableToDispose(mDataManager.getPlaceCategories(moduleId)
                        .map(this::createViewModels)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(categories -> {
                            if (isViewAttached() && !categories.isEmpty()) {
                                getMvpView().showPlaceCategories(categories);
                            }
                        }, Timber::e)
        );
    }

    @NonNull
    LongSparseArray<Integer> getColorsByCategory() {
        return mColorsByCategory;
    }

    @NonNull
    private List<PlaceCategoryViewModel> createViewModels(@NonNull List<PlaceCategory> categories) {
        int size = categories.size();
        List<PlaceCategoryViewModel> items = new ArrayList<>(size);
        int[] colors = mContext.getResources().getIntArray(R.array.place_category_colors);
        Collections.sort(categories, (cat1, cat2) -> cat1.getName().compareTo(cat2.getName()));
        for (int i = 0; i < size; i++) {
            PlaceCategory category = categories.get(i);
            int color = colors[i % colors.length];
            items.add(new PlaceCategoryViewModel(category, color));
            mColorsByCategory.put(category.getId(), color);
        }
        return items;
    }
}
