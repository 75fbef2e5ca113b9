/*
 * Supplies SearchRepositoryImpl instances through Dagger's Factory interface, wiring each one to a
 * SearchDataSource drawn from the stored provider.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.search.SearchDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<SearchDataSource> searchDataSourceProvider;

  public SearchRepositoryImpl_Factory(Provider<SearchDataSource> searchDataSourceProvider) {
    this.searchDataSourceProvider = searchDataSourceProvider;
  }

  // Every call constructs a new repository; whether the data source itself is shared depends on
  // the provider passed in.
  @Override
  public SearchRepositoryImpl get() {
    return newInstance(searchDataSourceProvider.get());
  }

  // Static entry that builds the factory from a provider; it does no work beyond storing that
  // provider.
  public static SearchRepositoryImpl_Factory create(
      Provider<SearchDataSource> searchDataSourceProvider) {
    return new SearchRepositoryImpl_Factory(searchDataSourceProvider);
  }

  public static SearchRepositoryImpl newInstance(SearchDataSource searchDataSource) {
    return new SearchRepositoryImpl(searchDataSource);
  }
}
