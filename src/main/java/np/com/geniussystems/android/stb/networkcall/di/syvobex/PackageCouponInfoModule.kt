/*
 * Binds the package coupon info source and repository into the app-wide Hilt graph.
 * PackageCouponInfoSourceImpl is built on the ApiService qualified as "client-api-service", and
 * PackageCouponInfoRepositoryImpl wraps that source. No use case is provided here, so consumers
 * inject PackageCouponInfoRepository directly. Both providers are unscoped, and each injection of
 * the repository builds a new source beneath it.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.PackageCouponInfoRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.package_coupon_info.PackageCouponInfoSource
import np.com.geniussystems.android.stb.networkcall.data.source.package_coupon_info.PackageCouponInfoSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_coupon_info.PackageCouponInfoRepository
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object PackageCouponInfoModule {

    /**
     * Provides PackageCouponInfoSource
     *
     * @param apiService
     * @return PackageCouponInfoSource
     * */
    @Provides
    fun providePackageCouponInfoDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): PackageCouponInfoSource {
        // Dagger binds by the return type PackageCouponInfoSource, so the "DataSource" wording in
        // the method name has no effect on resolution.
        return PackageCouponInfoSourceImpl(apiService)
    }

    /**
     * Provides PackageCouponInfoRepository
     *
     * @param packageCouponInfoSource
     * @return PackageCouponInfoRepository
     * */
    @Provides
    fun providePackageCouponInfoRepository(
        packageCouponInfoSource: PackageCouponInfoSource
    ): PackageCouponInfoRepository {
        // The packageCouponInfoSource parameter is satisfied by the provider above, matched
        // through the PackageCouponInfoSource type.
        return PackageCouponInfoRepositoryImpl(
            packageCouponInfoSource = packageCouponInfoSource
        )
    }
}
