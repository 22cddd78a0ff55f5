/*
 * Builds a new GalleryPresenter on every get, passing whatever context and data manager the two
 * providers return at that moment. Nothing is cached here, so any reuse of a presenter depends on
 * how this factory is scoped where it is used.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryPresenter_Factory implements Factory<GalleryPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public GalleryPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GalleryPresenter get() {
    return new GalleryPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static GalleryPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    return new GalleryPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
