/*
 * Hands Dagger GetPackageCouponInfoUseCase instances by fetching a PackageCouponInfoRepository and
 * a KeyProvider from injected providers at the moment get() is called, then constructing the use
 * case with them in that order.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.package_coupon_info.PackageCouponInfoRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPackageCouponInfoUseCase_Factory implements Factory<GetPackageCouponInfoUseCase> {
  /**
   * Final and written once in the constructor; the factory never replaces it, so every get() call
   * uses the same provider.
   */
  private final Provider<PackageCouponInfoRepository> packageCouponInfoRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetPackageCouponInfoUseCase_Factory(
      Provider<PackageCouponInfoRepository> packageCouponInfoRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.packageCouponInfoRepositoryProvider = packageCouponInfoRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetPackageCouponInfoUseCase get() {
    // Builds a new use case per call instead of reusing one, and evaluates the repository provider
    // first, then the key provider.
    return newInstance(packageCouponInfoRepositoryProvider.get(), keyProvider.get());
  }

  public static GetPackageCouponInfoUseCase_Factory create(
      Provider<PackageCouponInfoRepository> packageCouponInfoRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    // Only wraps the two providers in a factory; nothing is resolved until get() runs.
    return new GetPackageCouponInfoUseCase_Factory(packageCouponInfoRepositoryProvider, keyProvider);
  }

  public static GetPackageCouponInfoUseCase newInstance(
      PackageCouponInfoRepository packageCouponInfoRepository, KeyProvider keyProvider) {
    return new GetPackageCouponInfoUseCase(packageCouponInfoRepository, keyProvider);
  }
}
