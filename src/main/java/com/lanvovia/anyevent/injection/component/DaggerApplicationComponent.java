/*
 * Builds the application's object graph from one ApplicationModule and hands out its members
 * through the ApplicationComponent accessors. Builder.build checks that the module is set, and the
 * constructor then runs initialize. initialize wires a provider for each dependency, in an order
 * where every provider exists before anything that consumes it. Each accessor except context()
 * calls get on one provider. Most providers are wrapped in DoubleCheck, which defers construction
 * to the first get and returns that same instance to every later caller on any thread. The context
 * factory and the three repository factories stay unwrapped.
 */
package com.lanvovia.anyevent.injection.component;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.AttendeeRepositoryImpl_Factory;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.DataManager_Factory;
import com.lanvovia.anyevent.data.EventValuesRepositoryImpl_Factory;
import com.lanvovia.anyevent.data.ListItemRepositoryImpl_Factory;
import com.lanvovia.anyevent.data.local.DatabaseHelper;
import com.lanvovia.anyevent.data.local.DatabaseHelper_Factory;
import com.lanvovia.anyevent.data.local.LocalDataManager;
import com.lanvovia.anyevent.data.local.LocalDataManager_Factory;
import com.lanvovia.anyevent.data.local.LocalDynamicFieldsManager;
import com.lanvovia.anyevent.data.local.LocalDynamicFieldsManager_Factory;
import com.lanvovia.anyevent.data.local.PreferencesHelper;
import com.lanvovia.anyevent.data.local.PreferencesHelper_Factory;
import com.lanvovia.anyevent.data.remote.RemoteDataManager;
import com.lanvovia.anyevent.data.remote.RemoteDataManager_Factory;
import com.lanvovia.anyevent.data.room.AppDatabase;
import com.lanvovia.anyevent.data.room.dao.AwsCredentialsDao;
import com.lanvovia.anyevent.data.room.dao.CacheImageDao;
import com.lanvovia.anyevent.data.room.dao.QuizDao;
import com.lanvovia.anyevent.data.room.dao.WebLinkDao;
import com.lanvovia.anyevent.injection.module.ApplicationModule;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideAnalyticsLoggerFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideApiClientFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideAppDatabaseFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideAttendeeBadgeRepositoryFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideAuthRepositoryFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideAwsCredentialsDaoFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideAwsCredentialsRepositoryFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideBaseQuizRepositoryFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideCacheImageDaoFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideCacheImageRepositoryFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideConfigurationFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideContextFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideEntityStoreFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideQuizDaoFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideReactiveEntityStoreFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideWebLinkDaoFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvideWebLinkRepositoryFactory;
import com.lanvovia.anyevent.injection.module.ApplicationModule_ProvidesThemeManagerFactory;
import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeRepository;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsRepository;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageRepository;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;
import com.lanvovia.anyevent.util.ThemeManager;
import com.syrerel.ApiClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.requery.reactivex.ReactiveEntityStore;
import io.requery.sql.Configuration;
import io.requery.sql.EntityDataStore;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field is assigned exactly once, in initialize, and never reassigned afterwards.
   */
  private Provider<Configuration> provideConfigurationProvider;

  private Provider<EntityDataStore<Object>> provideEntityStoreProvider;

  private Provider<ReactiveEntityStore<Object>> provideReactiveEntityStoreProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<WebLinkDao> provideWebLinkDaoProvider;

  private Provider<WebLinkRepository> provideWebLinkRepositoryProvider;

  private Provider<QuizDao> provideQuizDaoProvider;

  private Provider<QuizRepository> provideBaseQuizRepositoryProvider;

  private Provider<CacheImageDao> provideCacheImageDaoProvider;

  private Provider<CacheImageRepository> provideCacheImageRepositoryProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<LocalDataManager> localDataManagerProvider;

  private Provider<ApiClient> provideApiClientProvider;

  private Provider<RemoteDataManager> remoteDataManagerProvider;

  private Provider<LocalDynamicFieldsManager> localDynamicFieldsManagerProvider;

  /**
   * These three are not wrapped in DoubleCheck, so nothing here memoizes them, and
   * DataManager_Factory is their only consumer.
   */
  private AttendeeRepositoryImpl_Factory attendeeRepositoryImplProvider;

  private ListItemRepositoryImpl_Factory listItemRepositoryImplProvider;

  private EventValuesRepositoryImpl_Factory eventValuesRepositoryImplProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<AnalyticsLogger> provideAnalyticsLoggerProvider;

  /**
   * Left unwrapped, and context() does not read it; it is only handed to other factories during
   * initialize.
   */
  private ApplicationModule_ProvideContextFactory provideContextProvider;

  private Provider<ThemeManager> providesThemeManagerProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<AttendeeBadgeRepository> provideAttendeeBadgeRepositoryProvider;

  private Provider<AwsCredentialsDao> provideAwsCredentialsDaoProvider;

  private Provider<AwsCredentialsRepository> provideAwsCredentialsRepositoryProvider;

  /**
   * Kept only so that context() can call the module directly; it is assigned partway through
   * initialize.
   */
  private ApplicationModule applicationModule;

  /**
   * Reached only after Builder.build has rejected a missing module, so builder.applicationModule
   * is non-null throughout initialize.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because the Configuration, AppDatabase, PreferencesHelper, LocalDataManager
    // and analytics factories all take it; moving it later would pass them a null field.
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    // Configuration, EntityDataStore and ReactiveEntityStore form a chain, each built from the
    // provider above it, so both stores are fed the same memoized Configuration.
    this.provideConfigurationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideConfigurationFactory.create(
                builder.applicationModule, provideContextProvider));

    this.provideEntityStoreProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideEntityStoreFactory.create(
                builder.applicationModule, provideConfigurationProvider));

    this.provideReactiveEntityStoreProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideReactiveEntityStoreFactory.create(
                builder.applicationModule, provideEntityStoreProvider));

    // One memoized AppDatabase backs all four DAO providers (web links, quiz, cached images, AWS
    // credentials), so it has to be assigned before any of them.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppDatabaseFactory.create(
                builder.applicationModule, provideContextProvider));

    this.provideWebLinkDaoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideWebLinkDaoFactory.create(
                builder.applicationModule, provideAppDatabaseProvider));

    this.provideWebLinkRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideWebLinkRepositoryFactory.create(
                builder.applicationModule, provideWebLinkDaoProvider));

    this.provideQuizDaoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideQuizDaoFactory.create(
                builder.applicationModule, provideAppDatabaseProvider));

    this.provideBaseQuizRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideBaseQuizRepositoryFactory.create(
                builder.applicationModule, provideQuizDaoProvider));

    this.provideCacheImageDaoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCacheImageDaoFactory.create(
                builder.applicationModule, provideAppDatabaseProvider));

    this.provideCacheImageRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCacheImageRepositoryFactory.create(
                builder.applicationModule, provideCacheImageDaoProvider));

    // DatabaseHelper joins the reactive store and configuration with the three DAO-backed
    // repositories and the AppDatabase, so all six of those providers have to be assigned above
    // this point.
    this.databaseHelperProvider =
        DoubleCheck.provider(
            DatabaseHelper_Factory.create(
                provideReactiveEntityStoreProvider,
                provideConfigurationProvider,
                provideWebLinkRepositoryProvider,
                provideBaseQuizRepositoryProvider,
                provideCacheImageRepositoryProvider,
                provideAppDatabaseProvider));

    this.preferencesHelperProvider =
        DoubleCheck.provider(PreferencesHelper_Factory.create(provideContextProvider));

    // LocalDataManager depends on DatabaseHelper and PreferencesHelper. The API client is built
    // from it, and RemoteDataManager from the API client, which fixes the order local, then API
    // client, then remote.
    this.localDataManagerProvider =
        DoubleCheck.provider(
            LocalDataManager_Factory.create(
                provideContextProvider, databaseHelperProvider, preferencesHelperProvider));

    this.provideApiClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiClientFactory.create(
                builder.applicationModule, localDataManagerProvider));

    this.remoteDataManagerProvider =
        DoubleCheck.provider(RemoteDataManager_Factory.create(provideApiClientProvider));

    // One LocalDynamicFieldsManager, backed by the reactive store, is shared by the three
    // repository factories that follow.
    this.localDynamicFieldsManagerProvider =
        DoubleCheck.provider(
            LocalDynamicFieldsManager_Factory.create(provideReactiveEntityStoreProvider));

    this.attendeeRepositoryImplProvider =
        AttendeeRepositoryImpl_Factory.create(localDynamicFieldsManagerProvider);

    this.listItemRepositoryImplProvider =
        ListItemRepositoryImpl_Factory.create(localDynamicFieldsManagerProvider);

    this.eventValuesRepositoryImplProvider =
        EventValuesRepositoryImpl_Factory.create(localDynamicFieldsManagerProvider);

    // DataManager combines the local and remote managers with the three repositories. The
    // analytics logger and the attendee badge repository take DataManager, so they are wired after
    // it.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManager_Factory.create(
                localDataManagerProvider,
                remoteDataManagerProvider,
                attendeeRepositoryImplProvider,
                listItemRepositoryImplProvider,
                eventValuesRepositoryImplProvider));

    this.provideAnalyticsLoggerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAnalyticsLoggerFactory.create(
                builder.applicationModule, provideContextProvider, dataManagerProvider));

    // Stored here for context(); the module factories below still read it from the builder.
    this.applicationModule = builder.applicationModule;
    // ThemeManager needs nothing but the module, so its position in this sequence is free.
    this.providesThemeManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesThemeManagerFactory.create(builder.applicationModule));

    // AuthRepository takes the remote and local managers directly rather than going through
    // DataManager.
    this.provideAuthRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAuthRepositoryFactory.create(
                builder.applicationModule, remoteDataManagerProvider, localDataManagerProvider));

    this.provideAttendeeBadgeRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAttendeeBadgeRepositoryFactory.create(
                builder.applicationModule, dataManagerProvider));

    this.provideAwsCredentialsDaoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAwsCredentialsDaoFactory.create(
                builder.applicationModule, provideAppDatabaseProvider));

    // Wired last; it combines the memoized ApiClient with the AWS credentials DAO, both of which
    // are assigned above.
    this.provideAwsCredentialsRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAwsCredentialsRepositoryFactory.create(
                builder.applicationModule,
                provideApiClientProvider,
                provideAwsCredentialsDaoProvider));
  }

  /**
   * The first call can build a long chain. Analytics needs DataManager, which in turn can pull in
   * LocalDataManager, DatabaseHelper, both requery stores, AppDatabase, the DAO repositories,
   * ApiClient and RemoteDataManager before the logger itself exists.
   */
  @Override
  public AnalyticsLogger analytics() {
    return provideAnalyticsLoggerProvider.get();
  }

  /**
   * Calls the module on every invocation, with no DoubleCheck in between, so whether callers get
   * the same Context each time depends only on ApplicationModule.
   */
  @Override
  public Context context() {
    return ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule);
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return preferencesHelperProvider.get();
  }

  @Override
  public DataManager dataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public ThemeManager themeManager() {
    return providesThemeManagerProvider.get();
  }

  /**
   * Returns the same memoized Configuration that the entity stores and DatabaseHelper received.
   */
  @Override
  public Configuration dbConfiguration() {
    return provideConfigurationProvider.get();
  }

  @Override
  public ApiClient apiClient() {
    return provideApiClientProvider.get();
  }

  /**
   * The same EntityDataStore instance that the reactive store was built from.
   */
  @Override
  public EntityDataStore<Object> dataStore() {
    return provideEntityStoreProvider.get();
  }

  @Override
  public WebLinkRepository webLinkRepository() {
    return provideWebLinkRepositoryProvider.get();
  }

  @Override
  public QuizRepository baseQuizRepository() {
    return provideBaseQuizRepositoryProvider.get();
  }

  @Override
  public CacheImageRepository cacheImageRepository() {
    return provideCacheImageRepositoryProvider.get();
  }

  @Override
  public AuthRepository authRepository() {
    return provideAuthRepositoryProvider.get();
  }

  @Override
  public AttendeeBadgeRepository attendeeBadgeRepository() {
    return provideAttendeeBadgeRepositoryProvider.get();
  }

  @Override
  public AwsCredentialsRepository awsCredentialsRepository() {
    return provideAwsCredentialsRepositoryProvider.get();
  }

  /**
   * Each build call creates a separate DaggerApplicationComponent with its own providers, so two
   * builds give two independent sets of singletons.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the module class when applicationModule was never
     * called, so a component never exists without its module.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected here with a NullPointerException from
      // Preconditions.checkNotNull; calling this method again replaces the module stored earlier.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
