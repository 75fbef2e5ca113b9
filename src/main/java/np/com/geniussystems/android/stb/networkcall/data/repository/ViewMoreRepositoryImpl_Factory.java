/*
 * Supplies ViewMoreRepositoryImpl instances. The factory holds a ViewMoreDataSource provider, and
 * get turns it into a data source and passes that to newInstance, which returns a fresh
 * repository.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.view_more.ViewMoreDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewMoreRepositoryImpl_Factory implements Factory<ViewMoreRepositoryImpl> {
  private final Provider<ViewMoreDataSource> viewMoreDataSourceProvider;

  public ViewMoreRepositoryImpl_Factory(Provider<ViewMoreDataSource> viewMoreDataSourceProvider) {
    this.viewMoreDataSourceProvider = viewMoreDataSourceProvider;
  }

  // Each call yields a distinct repository object, because newInstance always uses new.
  @Override
  public ViewMoreRepositoryImpl get() {
    return newInstance(viewMoreDataSourceProvider.get());
  }

  public static ViewMoreRepositoryImpl_Factory create(
      Provider<ViewMoreDataSource> viewMoreDataSourceProvider) {
    return new ViewMoreRepositoryImpl_Factory(viewMoreDataSourceProvider);
  }

  // Usable without any factory when a data source is already at hand.
  public static ViewMoreRepositoryImpl newInstance(ViewMoreDataSource viewMoreDataSource) {
    return new ViewMoreRepositoryImpl(viewMoreDataSource);
  }
}
