/*
 * Supplies GetMediaInfoUseCase instances to Dagger: get() draws a MediaInfoRepository and a
 * KeyProvider from the stored providers and hands both to the use case constructor.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.media_info.MediaInfoRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetMediaInfoUseCase_Factory implements Factory<GetMediaInfoUseCase> {
  private final Provider<MediaInfoRepository> mediaInfoRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetMediaInfoUseCase_Factory(
      Provider<MediaInfoRepository> mediaInfoRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    // Providers are stored as given, with no null check, so a null provider only fails with a
    // NullPointerException once get() calls it.
    this.mediaInfoRepositoryProvider = mediaInfoRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetMediaInfoUseCase get() {
    return newInstance(mediaInfoRepositoryProvider.get(), keyProvider.get());
  }

  public static GetMediaInfoUseCase_Factory create(
      Provider<MediaInfoRepository> mediaInfoRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetMediaInfoUseCase_Factory(mediaInfoRepositoryProvider, keyProvider);
  }

  /**
   * Skips the providers and builds the use case straight from ready dependencies; get() goes
   * through here as well, so both paths construct it the same way.
   */
  public static GetMediaInfoUseCase newInstance(MediaInfoRepository mediaInfoRepository,
      KeyProvider keyProvider) {
    return new GetMediaInfoUseCase(mediaInfoRepository, keyProvider);
  }
}
