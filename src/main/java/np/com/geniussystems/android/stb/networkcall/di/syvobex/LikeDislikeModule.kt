/*
 * Registers the like/dislike chain in the app-wide Hilt graph. LikeDislikeDataSourceImpl wraps the
 * ApiService qualified as "client-api-service", and LikeDislikeRepositoryImpl wraps that data
 * source. GetLikeDislikeUseCase receives the repository plus KeyProvider. Dagger links the three
 * providers by return type, so injecting only the use case makes Dagger build the whole chain. No
 * provider is scoped, so every injection yields new objects at each level.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.repository.LikeDislikeRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.like_dislike.LikeDislikeDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.like_dislike.LikeDislikeDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.like_dislike.LikeDislikeRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetLikeDislikeUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService

@Module
@InstallIn(SingletonComponent::class)
object LikeDislikeModule {

    @Provides
    fun provideLikeDislikeDataSource(
        @Named("client-api-service")
        apiService: ApiService
    ): LikeDislikeDataSource {
        return LikeDislikeDataSourceImpl(apiService = apiService)
    }

    /**
     * Provides LikeDislikeRepository
     *
     * @param likeDislikeDataSource
     * @return LikeDislikeRepository
     * */
    @Provides
    fun provideLikeDislikeRepository(
        likeDislikeDataSource: LikeDislikeDataSource
    ): LikeDislikeRepository {
        return LikeDislikeRepositoryImpl(
            likeDislikeDataSource = likeDislikeDataSource
        )
    }

    /**
     * Provides GetLikeDislikeUseCase
     *
     * @param likeDislikeRepository
     * @param keyProvider
     * @return GetLikeDislikeUseCase
     * */
    @Provides
    fun provideLikeDislikeUseCase(
        likeDislikeRepository: LikeDislikeRepository,
        keyProvider: KeyProvider
    ): GetLikeDislikeUseCase {
        // KeyProvider is only consumed here; its binding must come from elsewhere in the graph.
        return GetLikeDislikeUseCase(
            likeDislikeRepository = likeDislikeRepository,
            keyProvider = keyProvider
        )
    }
}
