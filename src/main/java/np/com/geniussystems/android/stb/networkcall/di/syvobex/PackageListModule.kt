/*
 * Supplies the package list data source and repository to the app-wide Hilt graph.
 * PackageListDataSourceImpl wraps the ApiService qualified as "client-api-service", and
 * PackageListRepositoryImpl wraps the data source. This module binds no use case, so consumers
 * depend on PackageListRepository itself. Neither provider is scoped, so each injection creates a
 * fresh pair.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.PackageListRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.package_list.PackageListDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.package_list.PackageListDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_list.PackageListRepository
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object PackageListModule {

    /**
     * Provides PackageListDataSource
     *
     * @param apiService
     * @return PackageListDataSource
     * */
    @Provides
    fun providePackageListDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): PackageListDataSource {
        // The ApiService is passed positionally to the first constructor parameter of
        // PackageListDataSourceImpl.
        return PackageListDataSourceImpl(apiService)
    }

    /**
     * Provides PackageListRepository
     *
     * @param packageListDataSource
     * @return PackageListRepository
     * */
    @Provides
    fun providePackageListRepository(
        packageListDataSource: PackageListDataSource
    ): PackageListRepository {
        // This depends on providePackageListDataSource for its argument, so both must stay in the
        // same graph.
        return PackageListRepositoryImpl(
            packageListDataSource = packageListDataSource
        )
    }
}
