/*
 * Builds FeaturedBannerRepositoryImpl objects for injection. create stores a Provider of
 * FeaturedBannerDataSource, get() resolves it and calls newInstance, and newInstance runs the
 * constructor with the supplied data source.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.banner.FeaturedBannerDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeaturedBannerRepositoryImpl_Factory implements Factory<FeaturedBannerRepositoryImpl> {
  // Final and set once in the constructor. A null value is accepted there and only shows up as a
  // NullPointerException when get() dereferences it.
  private final Provider<FeaturedBannerDataSource> featuredBannerDataSourceProvider;

  public FeaturedBannerRepositoryImpl_Factory(
      Provider<FeaturedBannerDataSource> featuredBannerDataSourceProvider) {
    this.featuredBannerDataSourceProvider = featuredBannerDataSourceProvider;
  }

  @Override
  public FeaturedBannerRepositoryImpl get() {
    return newInstance(featuredBannerDataSourceProvider.get());
  }

  public static FeaturedBannerRepositoryImpl_Factory create(
      Provider<FeaturedBannerDataSource> featuredBannerDataSourceProvider) {
    return new FeaturedBannerRepositoryImpl_Factory(featuredBannerDataSourceProvider);
  }

  // Can be called without the provider whenever a FeaturedBannerDataSource is already at hand.
  public static FeaturedBannerRepositoryImpl newInstance(
      FeaturedBannerDataSource featuredBannerDataSource) {
    return new FeaturedBannerRepositoryImpl(featuredBannerDataSource);
  }
}
