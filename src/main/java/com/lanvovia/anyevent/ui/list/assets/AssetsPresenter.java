/*
 * Loads a list module's assets and metadata for AssetsView and sends taps to the matching viewer.
 * loadData starts two independent DataManager subscriptions: one turns the assets into clickable
 * AssetViewModels, and one fetches the ListModule for the title. Both deliver on the main thread
 * and only log errors through Timber. handleAssets picks the outcome by count: none shows the
 * empty view, exactly one opens that asset directly and closes the screen, and more show the list.
 */
package com.lanvovia.anyevent.ui.list.assets;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.AssetType;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.data.model.ListModuleAsset;
import com.lanvovia.anyevent.modules.browser.presentation.Link;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.gallery.GalleryImage;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import timber.log.Timber;

class AssetsPresenter extends BaseRxPresenter<AssetsView> {

    private DataManager mDataManager;

    AssetsPresenter(final Context context, final DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    /**
     * The two results may arrive in either order, and each one updates a separate part of the
     * view.
     */
    public void loadData(final long moduleId) {
        addDisposableToDispose(prepareAssets(moduleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAssets, Timber::e));
        addDisposableToDispose(mDataManager.getListModule(moduleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleModule, Timber::e));
    }

    private Single<List<AssetViewModel>> prepareAssets(final long moduleId) {
        return mDataManager.getListAssets(moduleId)
                .toObservable()
                .flatMapIterable(listModuleAssets -> listModuleAssets)
                .map(AssetViewModel::new)
                .map(assetViewModel -> assetViewModel.withOnItemClickListener((v, adapter, item, position) -> {
                    navigateToDetails(item);
                    return true;
                }))
                .toList();
    }

    private void navigateToDetails(final AssetViewModel assetViewModel) {
        if (isViewAttached()) {
            final AssetsView view = getMvpView();
            final ListModuleAsset asset = assetViewModel.getAsset();
            final AssetType assetType = asset.getType();
            // Only URL and IMG types open something, so tapping an asset of any other type does
            // nothing.
            if (assetType.equals(AssetType.URL)) {
                view.navigateToDetails(new Link(asset.getName(), asset.getUrl()));
            } else if (assetType.equals(AssetType.IMG)) {
                // The image viewer also receives the shared-element transition name from
                // resources.
                final String transition = mContext.getString(R.string.transition_image);
                view.navigateToDetails(new GalleryImage(asset.getName(), asset.getUrl(), transition));
            }
        }
    }

    private void handleModule(@NonNull final ListModule listModule) {
        if (isViewAttached()) {
            getMvpView().showListModule(listModule);
        }
    }

    private void handleAssets(@NonNull final List<AssetViewModel> assetList) {
        if (isViewAttached()) {
            final AssetsView view = getMvpView();
            // For example, with three assets the list is shown, while with exactly one the user
            // goes straight to its browser or gallery view.
            if (assetList.isEmpty()) {
                view.showEmpty();
            } else if (assetList.size() == 1) {
                showOneAsset(assetList.get(0));
            } else {
                view.showList(assetList);

            }
        }
    }

    private void showOneAsset(@NonNull final AssetViewModel assetViewModel) {
        if (isViewAttached()) {
            navigateToDetails(assetViewModel);
            // close runs after the viewer has been started, so Back from that viewer skips this
            // screen.
            getMvpView().close();
        }
    }
}
