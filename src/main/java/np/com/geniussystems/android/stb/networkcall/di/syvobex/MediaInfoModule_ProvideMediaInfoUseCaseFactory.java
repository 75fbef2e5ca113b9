/*
 * Builds a GetMediaInfoUseCase from a MediaInfoRepository and a KeyProvider, each taken from its
 * own provider on every get() call. Both values go to the module's shared INSTANCE, and the result
 * is null-checked before it is returned. create and the constructor only store the providers, and
 * no dependency is resolved until get().
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.media_info.MediaInfoRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMediaInfoUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class MediaInfoModule_ProvideMediaInfoUseCaseFactory implements Factory<GetMediaInfoUseCase> {
  private final Provider<MediaInfoRepository> mediaInfoRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public MediaInfoModule_ProvideMediaInfoUseCaseFactory(
      Provider<MediaInfoRepository> mediaInfoRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.mediaInfoRepositoryProvider = mediaInfoRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetMediaInfoUseCase get() {
    // Java evaluates arguments left to right, so the repository is resolved before the key
    // provider; if that resolution throws, keyProvider.get() is never called.
    return provideMediaInfoUseCase(mediaInfoRepositoryProvider.get(), keyProvider.get());
  }

  public static MediaInfoModule_ProvideMediaInfoUseCaseFactory create(
      Provider<MediaInfoRepository> mediaInfoRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new MediaInfoModule_ProvideMediaInfoUseCaseFactory(mediaInfoRepositoryProvider, keyProvider);
  }

  public static GetMediaInfoUseCase provideMediaInfoUseCase(
      MediaInfoRepository mediaInfoRepository, KeyProvider keyProvider) {
    // A null from the module method becomes a NullPointerException here rather than a null use
    // case.
    return Preconditions.checkNotNullFromProvides(MediaInfoModule.INSTANCE.provideMediaInfoUseCase(mediaInfoRepository, keyProvider));
  }
}
