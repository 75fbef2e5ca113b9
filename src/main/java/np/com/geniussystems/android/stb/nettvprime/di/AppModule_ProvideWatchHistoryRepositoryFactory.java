/*
 * Supplies the singleton-scoped WatchHistoryRepository to Dagger. get() takes a WatchHistoryDao
 * from its provider and hands it to the static provide method, which delegates to
 * AppModule.INSTANCE and rejects a null result.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import app.data.history.WatchHistoryDao;

import di.AppModule;

import app.repository.WatchHistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideWatchHistoryRepositoryFactory implements Factory<WatchHistoryRepository> {
  /**
   * Resolved on each get() rather than in the constructor, so a DAO is obtained only when a
   * repository is requested.
   */
  private final Provider<WatchHistoryDao> watchHistoryDaoProvider;

  public AppModule_ProvideWatchHistoryRepositoryFactory(
      Provider<WatchHistoryDao> watchHistoryDaoProvider) {
    this.watchHistoryDaoProvider = watchHistoryDaoProvider;
  }

  @Override
  public WatchHistoryRepository get() {
    return provideWatchHistoryRepository(watchHistoryDaoProvider.get());
  }

  public static AppModule_ProvideWatchHistoryRepositoryFactory create(
      Provider<WatchHistoryDao> watchHistoryDaoProvider) {
    return new AppModule_ProvideWatchHistoryRepositoryFactory(watchHistoryDaoProvider);
  }

  public static WatchHistoryRepository provideWatchHistoryRepository(WatchHistoryDao watchHistoryDao) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of this
    // factory never receive a null repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWatchHistoryRepository(watchHistoryDao));
  }
}
