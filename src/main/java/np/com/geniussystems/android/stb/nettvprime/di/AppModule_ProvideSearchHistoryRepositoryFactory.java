/*
 * Supplies SearchHistoryRepository by handing a preferences DataStore from a provider to the
 * module's provideUserDataRepository. The factory stores only that provider, resolves it on each
 * get() call, then delegates through the static provideSearchHistoryRepository.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import javax.inject.Provider;

import app.repository.SearchHistoryRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideSearchHistoryRepositoryFactory implements Factory<SearchHistoryRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public AppModule_ProvideSearchHistoryRepositoryFactory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // Each call resolves the DataStore again; whether it gets the same DataStore depends on the
    // provider passed to create().
    return provideSearchHistoryRepository(dataStoreProvider.get());
  }

  public static AppModule_ProvideSearchHistoryRepositoryFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AppModule_ProvideSearchHistoryRepositoryFactory(dataStoreProvider);
  }

  public static SearchHistoryRepository provideSearchHistoryRepository(
      DataStore<Preferences> dataStore) {
    // checkNotNullFromProvides rejects a null repository with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserDataRepository(dataStore));
  }
}
