/*
 * Fills the injected fields of a GalleryActivity from five providers. injectMembers first sets the
 * fields declared by the base activity classes (theme manager, analytics logger, data manager and
 * conference presenter), then the gallery presenter. Each value is taken from its provider at the
 * moment of injection. The fields are only usable after injection, which GalleryActivity requests
 * in onCreate before it attaches the presenter.
 */
package com.lanvovia.anyevent.ui.gallery;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  /**
   * Raw provider; its value is passed unchanged to the base class's conference presenter
   * injection.
   */
  private Provider mConferencePresenterProvider;

  private Provider<GalleryPresenter> mPresenterProvider;

  public GalleryActivity_MembersInjector(Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider, Provider<GalleryPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider, Provider<GalleryPresenter> mPresenterProvider) {
    return new GalleryActivity_MembersInjector(mThemeManagerProvider, mAnalyticsLoggerProvider,
        mDataManagerProvider, mConferencePresenterProvider, mPresenterProvider);
  }

  /**
   * Superclass fields are set first, then this class's own field; each provider's get is called
   * once per injection.
   */
  @Override
  public void injectMembers(GalleryActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Accepts an Object and casts it, so a value of the wrong type fails here with a
   * ClassCastException.
   */
  public static void injectMPresenter(GalleryActivity instance, Object mPresenter) {
    instance.mPresenter = (GalleryPresenter) mPresenter;
  }
}
