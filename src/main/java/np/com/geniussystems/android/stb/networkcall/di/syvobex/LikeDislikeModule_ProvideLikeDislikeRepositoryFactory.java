/*
 * Produces a LikeDislikeRepository from a LikeDislikeDataSource: get() resolves the data source
 * from its provider and passes it to the like/dislike module's repository method, then checks that
 * the result is non-null. The binding has no scope and no qualifier, so nothing here decides
 * whether callers share one repository.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.like_dislike.LikeDislikeDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.like_dislike.LikeDislikeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LikeDislikeModule_ProvideLikeDislikeRepositoryFactory implements Factory<LikeDislikeRepository> {
  private final Provider<LikeDislikeDataSource> likeDislikeDataSourceProvider;

  public LikeDislikeModule_ProvideLikeDislikeRepositoryFactory(
      Provider<LikeDislikeDataSource> likeDislikeDataSourceProvider) {
    this.likeDislikeDataSourceProvider = likeDislikeDataSourceProvider;
  }

  @Override
  public LikeDislikeRepository get() {
    // Resolving the data source here instead of in the constructor lets the factory be built
    // before its dependency exists.
    return provideLikeDislikeRepository(likeDislikeDataSourceProvider.get());
  }

  public static LikeDislikeModule_ProvideLikeDislikeRepositoryFactory create(
      Provider<LikeDislikeDataSource> likeDislikeDataSourceProvider) {
    return new LikeDislikeModule_ProvideLikeDislikeRepositoryFactory(likeDislikeDataSourceProvider);
  }

  /**
   * A null from the module throws a NullPointerException.
   */
  public static LikeDislikeRepository provideLikeDislikeRepository(
      LikeDislikeDataSource likeDislikeDataSource) {
    return Preconditions.checkNotNullFromProvides(LikeDislikeModule.INSTANCE.provideLikeDislikeRepository(likeDislikeDataSource));
  }
}
