/*
 * Operations AssetsPresenter drives on the screen that AssetsFragment implements: showing a list
 * or an empty state, showing module metadata, opening a link or a gallery image, and closing.
 */
package com.lanvovia.anyevent.ui.list.assets;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.modules.browser.presentation.Link;
import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.gallery.GalleryImage;

import java.util.List;

interface AssetsView extends MvpView {
    void showList(@NonNull List<AssetViewModel> assetList);

    void showListModule(@NonNull ListModule listModule);

    void showEmpty();

    /**
     * The overloads choose the browser for links and the fullscreen gallery for images.
     */
    void navigateToDetails(@NonNull Link link);

    void navigateToDetails(@NonNull GalleryImage image);

    void close();
}
