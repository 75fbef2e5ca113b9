/*
 * Builds GetLikeDislikeUseCase objects for Dagger by taking a LikeDislikeRepository and a
 * KeyProvider from two injected providers and passing them to the use case constructor.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.like_dislike.LikeDislikeRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLikeDislikeUseCase_Factory implements Factory<GetLikeDislikeUseCase> {
  /**
   * Asked for a repository on every get() call; both provider fields are final and set only by the
   * constructor.
   */
  private final Provider<LikeDislikeRepository> likeDislikeRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetLikeDislikeUseCase_Factory(
      Provider<LikeDislikeRepository> likeDislikeRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.likeDislikeRepositoryProvider = likeDislikeRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetLikeDislikeUseCase get() {
    // The repository is resolved before the key provider, because Java evaluates arguments left to
    // right, and a fresh use case is built each time, so this factory caches nothing.
    return newInstance(likeDislikeRepositoryProvider.get(), keyProvider.get());
  }

  public static GetLikeDislikeUseCase_Factory create(
      Provider<LikeDislikeRepository> likeDislikeRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetLikeDislikeUseCase_Factory(likeDislikeRepositoryProvider, keyProvider);
  }

  public static GetLikeDislikeUseCase newInstance(LikeDislikeRepository likeDislikeRepository,
      KeyProvider keyProvider) {
    return new GetLikeDislikeUseCase(likeDislikeRepository, keyProvider);
  }
}
