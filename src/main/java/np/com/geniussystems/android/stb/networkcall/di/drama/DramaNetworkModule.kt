package np.com.geniussystems.android.stb.networkcall.di.drama

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import np.com.geniussystems.android.stb.networkcall.data.repository.DramaTvShowsRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.drama.DramaTvShowsRepository

/**
 * Hilt module for Drama network data.
 *
 * Binds the data-layer implementation of [DramaTvShowsRepository] as a singleton.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DramaNetworkModule {

    @Binds
    @Singleton
    abstract fun bindDramaTvShowsRepository(
        impl: DramaTvShowsRepositoryImpl
    ): DramaTvShowsRepository
}
