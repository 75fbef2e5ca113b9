/*
 * Creates PackageCouponInfoRepositoryImpl objects. A Provider of PackageCouponInfoSource is stored
 * when the factory is built, and each get() resolves it and hands the source to newInstance, which
 * calls the constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.package_coupon_info.PackageCouponInfoSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackageCouponInfoRepositoryImpl_Factory implements Factory<PackageCouponInfoRepositoryImpl> {
  // The factory's only state. Being final, it lets one factory instance serve any number of get()
  // calls.
  private final Provider<PackageCouponInfoSource> packageCouponInfoSourceProvider;

  public PackageCouponInfoRepositoryImpl_Factory(
      Provider<PackageCouponInfoSource> packageCouponInfoSourceProvider) {
    this.packageCouponInfoSourceProvider = packageCouponInfoSourceProvider;
  }

  @Override
  public PackageCouponInfoRepositoryImpl get() {
    // A new repository is built on each call, and this class keeps no reference to it.
    return newInstance(packageCouponInfoSourceProvider.get());
  }

  public static PackageCouponInfoRepositoryImpl_Factory create(
      Provider<PackageCouponInfoSource> packageCouponInfoSourceProvider) {
    return new PackageCouponInfoRepositoryImpl_Factory(packageCouponInfoSourceProvider);
  }

  // Can be used directly with a source already in hand.
  public static PackageCouponInfoRepositoryImpl newInstance(
      PackageCouponInfoSource packageCouponInfoSource) {
    return new PackageCouponInfoRepositoryImpl(packageCouponInfoSource);
  }
}
