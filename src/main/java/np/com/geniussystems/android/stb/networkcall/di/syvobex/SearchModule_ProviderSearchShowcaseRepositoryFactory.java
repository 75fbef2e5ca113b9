/*
 * Produces a SearchRepository by pulling a SearchDataSource from its provider in get(). The static
 * method then passes it to SearchModule.INSTANCE.providerSearchShowcaseRepository. The data source
 * provider can be SearchModule_ProvideSearchShowcaseDataSourceFactory. This factory can in turn
 * serve as the repository provider of SearchModule_ProvideSearchUseCaseFactory.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.search.SearchDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.search.SearchRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchModule_ProviderSearchShowcaseRepositoryFactory implements Factory<SearchRepository> {
  /**
   * Not called at construction; each get() asks it again.
   */
  private final Provider<SearchDataSource> searchDataSourceProvider;

  public SearchModule_ProviderSearchShowcaseRepositoryFactory(
      Provider<SearchDataSource> searchDataSourceProvider) {
    this.searchDataSourceProvider = searchDataSourceProvider;
  }

  @Override
  public SearchRepository get() {
    return providerSearchShowcaseRepository(searchDataSourceProvider.get());
  }

  public static SearchModule_ProviderSearchShowcaseRepositoryFactory create(
      Provider<SearchDataSource> searchDataSourceProvider) {
    return new SearchModule_ProviderSearchShowcaseRepositoryFactory(searchDataSourceProvider);
  }

  public static SearchRepository providerSearchShowcaseRepository(
      SearchDataSource searchDataSource) {
    // A null repository from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.providerSearchShowcaseRepository(searchDataSource));
  }
}
