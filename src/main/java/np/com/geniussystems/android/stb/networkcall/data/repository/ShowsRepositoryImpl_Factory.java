/*
 * Creates ShowsRepositoryImpl for the dependency graph. create or the constructor stores a
 * ShowsDataSource provider, and get resolves it and delegates to newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.shows.ShowsDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowsRepositoryImpl_Factory implements Factory<ShowsRepositoryImpl> {
  // Final and set once, so one factory always draws from the same provider.
  private final Provider<ShowsDataSource> showsDataSourceProvider;

  public ShowsRepositoryImpl_Factory(Provider<ShowsDataSource> showsDataSourceProvider) {
    this.showsDataSourceProvider = showsDataSourceProvider;
  }

  @Override
  public ShowsRepositoryImpl get() {
    return newInstance(showsDataSourceProvider.get());
  }

  public static ShowsRepositoryImpl_Factory create(
      Provider<ShowsDataSource> showsDataSourceProvider) {
    return new ShowsRepositoryImpl_Factory(showsDataSourceProvider);
  }

  // Bypasses the provider entirely: the caller supplies the data source, and the result is built
  // the same way get builds it.
  public static ShowsRepositoryImpl newInstance(ShowsDataSource showsDataSource) {
    return new ShowsRepositoryImpl(showsDataSource);
  }
}
