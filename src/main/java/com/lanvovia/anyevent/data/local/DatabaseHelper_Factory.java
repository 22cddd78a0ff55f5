/*
 * Builds a DatabaseHelper from six injected providers. The factory keeps only the providers. Each
 * call to get() asks every provider for its value, in the order the DatabaseHelper constructor
 * takes them, and constructs a new DatabaseHelper. Whether the entity store, configuration,
 * repositories and AppDatabase are shared between helpers therefore depends only on what each
 * Provider returns. create is a static way to build the same factory.
 */
package com.lanvovia.anyevent.data.local;

import com.lanvovia.anyevent.data.room.AppDatabase;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageRepository;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;

import dagger.internal.Factory;

import io.requery.reactivex.ReactiveEntityStore;
import io.requery.sql.Configuration;

import javax.inject.Provider;

public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
  /**
   * Providers are stored without any check, so a null one only fails, with a NullPointerException,
   * when get() is called.
   */
  private final Provider<ReactiveEntityStore<Object>> aEntityStoreProvider;
  private final Provider<Configuration> aConfigurationProvider;
  private final Provider<WebLinkRepository> aWebLinkRepositoryProvider;
  private final Provider<QuizRepository> aQuizRepositoryProvider;
  private final Provider<CacheImageRepository> aCacheImageRepositoryProvider;
  private final Provider<AppDatabase> aRoomDatabaseProvider;

  public DatabaseHelper_Factory(
      Provider<ReactiveEntityStore<Object>> aEntityStoreProvider,
      Provider<Configuration> aConfigurationProvider,
      Provider<WebLinkRepository> aWebLinkRepositoryProvider,
      Provider<QuizRepository> aQuizRepositoryProvider,
      Provider<CacheImageRepository> aCacheImageRepositoryProvider,
      Provider<AppDatabase> aRoomDatabaseProvider) {
    this.aEntityStoreProvider = aEntityStoreProvider;
    this.aConfigurationProvider = aConfigurationProvider;
    this.aWebLinkRepositoryProvider = aWebLinkRepositoryProvider;
    this.aQuizRepositoryProvider = aQuizRepositoryProvider;
    this.aCacheImageRepositoryProvider = aCacheImageRepositoryProvider;
    this.aRoomDatabaseProvider = aRoomDatabaseProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Every call queries all six providers again in this order, so a provider with side effects
    // runs once per helper created.
    return new DatabaseHelper(aEntityStoreProvider.get(), aConfigurationProvider.get(), aWebLinkRepositoryProvider.get(), aQuizRepositoryProvider.get(), aCacheImageRepositoryProvider.get(), aRoomDatabaseProvider.get());
  }

  /**
   * Gives the same result as the constructor and caches nothing, so two calls return two
   * independent factories.
   */
  public static DatabaseHelper_Factory create(
      Provider<ReactiveEntityStore<Object>> aEntityStoreProvider,
      Provider<Configuration> aConfigurationProvider,
      Provider<WebLinkRepository> aWebLinkRepositoryProvider,
      Provider<QuizRepository> aQuizRepositoryProvider,
      Provider<CacheImageRepository> aCacheImageRepositoryProvider,
      Provider<AppDatabase> aRoomDatabaseProvider) {
    return new DatabaseHelper_Factory(aEntityStoreProvider, aConfigurationProvider, aWebLinkRepositoryProvider, aQuizRepositoryProvider, aCacheImageRepositoryProvider, aRoomDatabaseProvider);
  }
}
