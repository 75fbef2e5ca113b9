/*
 * Creates a PackageCouponInfoSource from an ApiService by handing the service, resolved on each
 * get(), to the module's shared INSTANCE. The static providePackageCouponInfoDataSource performs
 * the call and the null check, so get() and direct callers behave the same. Nothing is cached
 * between calls.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.package_coupon_info.PackageCouponInfoSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * Qualifier metadata lists javax.inject.Named, so this source is bound under that qualifier and
 * must be requested with it, not by type alone.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class PackageCouponInfoModule_ProvidePackageCouponInfoDataSourceFactory implements Factory<PackageCouponInfoSource> {
  private final Provider<ApiService> apiServiceProvider;

  public PackageCouponInfoModule_ProvidePackageCouponInfoDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PackageCouponInfoSource get() {
    return providePackageCouponInfoDataSource(apiServiceProvider.get());
  }

  public static PackageCouponInfoModule_ProvidePackageCouponInfoDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new PackageCouponInfoModule_ProvidePackageCouponInfoDataSourceFactory(apiServiceProvider);
  }

  public static PackageCouponInfoSource providePackageCouponInfoDataSource(
      ApiService apiService) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(PackageCouponInfoModule.INSTANCE.providePackageCouponInfoDataSource(apiService));
  }
}
