/*
 * Builds GetFeaturedBannerUseCase objects from a FeaturedBannerRepository and a KeyProvider. The
 * constructor and create() only store the two providers. get() resolves them, repository first and
 * key provider second, then calls newInstance. No built use case is cached, so callers that need
 * one shared instance must hold on to the result themselves.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.FeaturedBannerRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFeaturedBannerUseCase_Factory implements Factory<GetFeaturedBannerUseCase> {
  private final Provider<FeaturedBannerRepository> featuredBannerRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetFeaturedBannerUseCase_Factory(
      Provider<FeaturedBannerRepository> featuredBannerRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.featuredBannerRepositoryProvider = featuredBannerRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetFeaturedBannerUseCase get() {
    // An exception thrown by the repository provider stops here before the key provider is asked.
    return newInstance(featuredBannerRepositoryProvider.get(), keyProvider.get());
  }

  public static GetFeaturedBannerUseCase_Factory create(
      Provider<FeaturedBannerRepository> featuredBannerRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetFeaturedBannerUseCase_Factory(featuredBannerRepositoryProvider, keyProvider);
  }

  /**
   * Usable directly when both dependencies are already available, without going through any
   * provider.
   */
  public static GetFeaturedBannerUseCase newInstance(
      FeaturedBannerRepository featuredBannerRepository, KeyProvider keyProvider) {
    return new GetFeaturedBannerUseCase(featuredBannerRepository, keyProvider);
  }
}
