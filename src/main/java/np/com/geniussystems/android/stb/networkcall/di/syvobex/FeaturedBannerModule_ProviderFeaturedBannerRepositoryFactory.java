/*
 * Turns a FeaturedBannerDataSource into a FeaturedBannerRepository for injection: get() resolves
 * the data source from its provider and hands it to the featured banner module, then checks that
 * the result is non-null. The binding carries no scope or qualifier, so the factory holds only the
 * provider and creates nothing until get() is called.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.banner.FeaturedBannerDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.FeaturedBannerRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeaturedBannerModule_ProviderFeaturedBannerRepositoryFactory implements Factory<FeaturedBannerRepository> {
  private final Provider<FeaturedBannerDataSource> featuredBannerDataSourceProvider;

  public FeaturedBannerModule_ProviderFeaturedBannerRepositoryFactory(
      Provider<FeaturedBannerDataSource> featuredBannerDataSourceProvider) {
    this.featuredBannerDataSourceProvider = featuredBannerDataSourceProvider;
  }

  @Override
  public FeaturedBannerRepository get() {
    return providerFeaturedBannerRepository(featuredBannerDataSourceProvider.get());
  }

  /**
   * create() only wraps the constructor, doing no work and resolving no dependency.
   */
  public static FeaturedBannerModule_ProviderFeaturedBannerRepositoryFactory create(
      Provider<FeaturedBannerDataSource> featuredBannerDataSourceProvider) {
    return new FeaturedBannerModule_ProviderFeaturedBannerRepositoryFactory(featuredBannerDataSourceProvider);
  }

  public static FeaturedBannerRepository providerFeaturedBannerRepository(
      FeaturedBannerDataSource featuredBannerDataSource) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // code that receives the repository.
    return Preconditions.checkNotNullFromProvides(FeaturedBannerModule.INSTANCE.providerFeaturedBannerRepository(featuredBannerDataSource));
  }
}
