/*
 * Builds LikeDislikeRepositoryImpl objects for dependency injection. get() resolves the stored
 * LikeDislikeDataSource provider and forwards the result to newInstance, the one place that calls
 * the repository constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.like_dislike.LikeDislikeDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LikeDislikeRepositoryImpl_Factory implements Factory<LikeDislikeRepositoryImpl> {
  // Set once and final, and the factory's only state. The factory can therefore be shared between
  // callers as far as the provider itself can.
  private final Provider<LikeDislikeDataSource> likeDislikeDataSourceProvider;

  public LikeDislikeRepositoryImpl_Factory(
      Provider<LikeDislikeDataSource> likeDislikeDataSourceProvider) {
    this.likeDislikeDataSourceProvider = likeDislikeDataSourceProvider;
  }

  @Override
  public LikeDislikeRepositoryImpl get() {
    // Each call requests a data source anew and returns a distinct repository.
    return newInstance(likeDislikeDataSourceProvider.get());
  }

  public static LikeDislikeRepositoryImpl_Factory create(
      Provider<LikeDislikeDataSource> likeDislikeDataSourceProvider) {
    return new LikeDislikeRepositoryImpl_Factory(likeDislikeDataSourceProvider);
  }

  public static LikeDislikeRepositoryImpl newInstance(
      LikeDislikeDataSource likeDislikeDataSource) {
    return new LikeDislikeRepositoryImpl(likeDislikeDataSource);
  }
}
