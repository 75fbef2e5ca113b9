/*
 * Builds a PackageCouponInfoRepository from a PackageCouponInfoSource through the module's shared
 * INSTANCE. get() resolves the source from the stored provider, then delegates to the static
 * providePackageCouponInfoRepository, which null-checks the result. Each call repeats both steps,
 * because the factory keeps no repository of its own.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.package_coupon_info.PackageCouponInfoSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_coupon_info.PackageCouponInfoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class PackageCouponInfoModule_ProvidePackageCouponInfoRepositoryFactory implements Factory<PackageCouponInfoRepository> {
  // Kept as a provider, not an instance, so the source is built only when get() runs, not when the
  // factory is created.
  private final Provider<PackageCouponInfoSource> packageCouponInfoSourceProvider;

  public PackageCouponInfoModule_ProvidePackageCouponInfoRepositoryFactory(
      Provider<PackageCouponInfoSource> packageCouponInfoSourceProvider) {
    this.packageCouponInfoSourceProvider = packageCouponInfoSourceProvider;
  }

  @Override
  public PackageCouponInfoRepository get() {
    return providePackageCouponInfoRepository(packageCouponInfoSourceProvider.get());
  }

  public static PackageCouponInfoModule_ProvidePackageCouponInfoRepositoryFactory create(
      Provider<PackageCouponInfoSource> packageCouponInfoSourceProvider) {
    return new PackageCouponInfoModule_ProvidePackageCouponInfoRepositoryFactory(packageCouponInfoSourceProvider);
  }

  public static PackageCouponInfoRepository providePackageCouponInfoRepository(
      PackageCouponInfoSource packageCouponInfoSource) {
    // A null repository from the module is rejected here with NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(PackageCouponInfoModule.INSTANCE.providePackageCouponInfoRepository(packageCouponInfoSource));
  }
}
