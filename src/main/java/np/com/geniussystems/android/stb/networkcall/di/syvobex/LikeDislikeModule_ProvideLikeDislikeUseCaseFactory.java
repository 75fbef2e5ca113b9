/*
 * Builds a GetLikeDislikeUseCase by resolving a LikeDislikeRepository and a KeyProvider and
 * passing them, in that order, to the like/dislike module's use case method. The wiring matches
 * the featured banner and fingerprint use case factories: two providers, no scope, no qualifier,
 * and a null check on the result.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.like_dislike.LikeDislikeRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetLikeDislikeUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LikeDislikeModule_ProvideLikeDislikeUseCaseFactory implements Factory<GetLikeDislikeUseCase> {
  /**
   * This provider is resolved first in get(), before the key provider.
   */
  private final Provider<LikeDislikeRepository> likeDislikeRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public LikeDislikeModule_ProvideLikeDislikeUseCaseFactory(
      Provider<LikeDislikeRepository> likeDislikeRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.likeDislikeRepositoryProvider = likeDislikeRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetLikeDislikeUseCase get() {
    // Every call repeats both lookups and the module call, so two get() calls may return two
    // distinct use cases unless the providers or the module reuse instances.
    return provideLikeDislikeUseCase(likeDislikeRepositoryProvider.get(), keyProvider.get());
  }

  public static LikeDislikeModule_ProvideLikeDislikeUseCaseFactory create(
      Provider<LikeDislikeRepository> likeDislikeRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new LikeDislikeModule_ProvideLikeDislikeUseCaseFactory(likeDislikeRepositoryProvider, keyProvider);
  }

  public static GetLikeDislikeUseCase provideLikeDislikeUseCase(
      LikeDislikeRepository likeDislikeRepository, KeyProvider keyProvider) {
    // A null from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LikeDislikeModule.INSTANCE.provideLikeDislikeUseCase(likeDislikeRepository, keyProvider));
  }
}
