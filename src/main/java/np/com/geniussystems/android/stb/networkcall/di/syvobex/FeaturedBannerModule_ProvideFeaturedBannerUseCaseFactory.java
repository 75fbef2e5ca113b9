/*
 * Assembles a GetFeaturedBannerUseCase by resolving a FeaturedBannerRepository and a KeyProvider
 * from their providers and passing both to the featured banner module's provides method. Each
 * get() asks both providers again and calls the module again, so any reuse of instances depends on
 * how those providers were bound.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.FeaturedBannerRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFeaturedBannerUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeaturedBannerModule_ProvideFeaturedBannerUseCaseFactory implements Factory<GetFeaturedBannerUseCase> {
  private final Provider<FeaturedBannerRepository> featuredBannerRepositoryProvider;

  /**
   * Supplies the KeyProvider passed as the second argument, and the order of repository then key
   * must match the module method's parameters.
   */
  private final Provider<KeyProvider> keyProvider;

  public FeaturedBannerModule_ProvideFeaturedBannerUseCaseFactory(
      Provider<FeaturedBannerRepository> featuredBannerRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.featuredBannerRepositoryProvider = featuredBannerRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetFeaturedBannerUseCase get() {
    // The repository provider is resolved before the key provider, because Java evaluates
    // arguments left to right.
    return provideFeaturedBannerUseCase(featuredBannerRepositoryProvider.get(), keyProvider.get());
  }

  public static FeaturedBannerModule_ProvideFeaturedBannerUseCaseFactory create(
      Provider<FeaturedBannerRepository> featuredBannerRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new FeaturedBannerModule_ProvideFeaturedBannerUseCaseFactory(featuredBannerRepositoryProvider, keyProvider);
  }

  /**
   * Fails with a NullPointerException if the module returns null.
   */
  public static GetFeaturedBannerUseCase provideFeaturedBannerUseCase(
      FeaturedBannerRepository featuredBannerRepository, KeyProvider keyProvider) {
    return Preconditions.checkNotNullFromProvides(FeaturedBannerModule.INSTANCE.provideFeaturedBannerUseCase(featuredBannerRepository, keyProvider));
  }
}
