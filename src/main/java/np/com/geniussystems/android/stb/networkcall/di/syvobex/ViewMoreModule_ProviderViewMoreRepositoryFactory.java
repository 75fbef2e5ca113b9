/*
 * Turns a ViewMoreDataSource into a ViewMoreRepository. get() asks its provider for the data
 * source, and the static providerViewMoreRepository passes it to ViewMoreModule.INSTANCE and
 * null-checks the result. It takes the type that ViewMoreModule_ProvideViewMoreDataSourceFactory
 * yields and returns the type that ViewMoreModule_ProvideViewMoreUsecaseFactory takes.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.view_more.ViewMoreDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.view_more.ViewMoreRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewMoreModule_ProviderViewMoreRepositoryFactory implements Factory<ViewMoreRepository> {
  /**
   * Not dereferenced until get(), so building this factory does not build a data source.
   */
  private final Provider<ViewMoreDataSource> viewMoreDataSourceProvider;

  public ViewMoreModule_ProviderViewMoreRepositoryFactory(
      Provider<ViewMoreDataSource> viewMoreDataSourceProvider) {
    this.viewMoreDataSourceProvider = viewMoreDataSourceProvider;
  }

  @Override
  public ViewMoreRepository get() {
    // Each call resolves a fresh reference from the provider and builds the repository through the
    // module again.
    return providerViewMoreRepository(viewMoreDataSourceProvider.get());
  }

  public static ViewMoreModule_ProviderViewMoreRepositoryFactory create(
      Provider<ViewMoreDataSource> viewMoreDataSourceProvider) {
    return new ViewMoreModule_ProviderViewMoreRepositoryFactory(viewMoreDataSourceProvider);
  }

  public static ViewMoreRepository providerViewMoreRepository(
      ViewMoreDataSource viewMoreDataSource) {
    // A null repository from the module ends in NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(ViewMoreModule.INSTANCE.providerViewMoreRepository(viewMoreDataSource));
  }
}
