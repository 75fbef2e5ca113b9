/*
 * Produces a ShowsRepository. get() pulls a ShowsDataSource from its provider, and the static
 * method passes it to ShowsModule.INSTANCE.providerShowsRepository. A null result throws a
 * NullPointerException. It sits between the shows data source factory and the shows use case
 * factory in the chain from ApiService to use case.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.shows.ShowsDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.shows.ShowsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShowsModule_ProviderShowsRepositoryFactory implements Factory<ShowsRepository> {
  /**
   * Asked on every get(); this class keeps no copy of what it returns.
   */
  private final Provider<ShowsDataSource> showsDataSourceProvider;

  public ShowsModule_ProviderShowsRepositoryFactory(
      Provider<ShowsDataSource> showsDataSourceProvider) {
    this.showsDataSourceProvider = showsDataSourceProvider;
  }

  @Override
  public ShowsRepository get() {
    return providerShowsRepository(showsDataSourceProvider.get());
  }

  public static ShowsModule_ProviderShowsRepositoryFactory create(
      Provider<ShowsDataSource> showsDataSourceProvider) {
    return new ShowsModule_ProviderShowsRepositoryFactory(showsDataSourceProvider);
  }

  /**
   * Usable without a factory instance when a data source is already in hand.
   */
  public static ShowsRepository providerShowsRepository(ShowsDataSource showsDataSource) {
    return Preconditions.checkNotNullFromProvides(ShowsModule.INSTANCE.providerShowsRepository(showsDataSource));
  }
}
