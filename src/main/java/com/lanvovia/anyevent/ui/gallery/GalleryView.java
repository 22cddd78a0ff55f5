/*
 * Contract that the presenter drives and GalleryActivity implements: grid content, empty state,
 * navigation to the fullscreen gallery or an external app, and a blocking dialog used while
 * sharing.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanvovia.anyevent.ui.base.BaseLoadingProgressSupportMvpView;

import java.util.Collection;
import java.util.List;

interface GalleryView extends BaseLoadingProgressSupportMvpView {

    void showImages(@NonNull List<GalleryImageViewModel> imageModels);

    void showEmpty();

    /**
     * images is the whole gallery, and position is the index of the tapped item within it.
     */
    void navigateToImageGallery(@NonNull View view, @NonNull Collection<GalleryImage> images, int position);

    void navigateToImageApp(@NonNull Intent intent);

    void showBlockingLoadingProgress(@NonNull String message);

    void hideBlockingLoadingProgress();
}
