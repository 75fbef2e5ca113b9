/*
 * Supplies WatchHistoryDao by resolving a SyvoBexDatabase from its provider and passing it to the
 * module's provideWatchHistoryDao. A database must be obtainable before any DAO is, since get()
 * resolves it first. The static provideWatchHistoryDao serves callers who already hold a database.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.history.WatchHistoryDao;

import di.AppModule;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.nettvprime.data.db.SyvoBexDatabase;

/**
 * The DAO comes from the SyvoBexDatabase binding. It shares one database only if that binding is
 * cached, as its singleton scope declares.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideWatchHistoryDaoFactory implements Factory<WatchHistoryDao> {
  private final Provider<SyvoBexDatabase> syvoBexDatabaseProvider;

  public AppModule_ProvideWatchHistoryDaoFactory(
      Provider<SyvoBexDatabase> syvoBexDatabaseProvider) {
    this.syvoBexDatabaseProvider = syvoBexDatabaseProvider;
  }

  @Override
  public WatchHistoryDao get() {
    // Each call resolves the database and asks the module for a DAO; this factory keeps neither.
    return provideWatchHistoryDao(syvoBexDatabaseProvider.get());
  }

  public static AppModule_ProvideWatchHistoryDaoFactory create(
      Provider<SyvoBexDatabase> syvoBexDatabaseProvider) {
    return new AppModule_ProvideWatchHistoryDaoFactory(syvoBexDatabaseProvider);
  }

  public static WatchHistoryDao provideWatchHistoryDao(SyvoBexDatabase syvoBexDatabase) {
    // Null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWatchHistoryDao(syvoBexDatabase));
  }
}
