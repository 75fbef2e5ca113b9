/*
 * Supplies a MediaInfoRepository on demand by pulling a MediaInfoDataSource from the held provider
 * and passing it to the module's shared INSTANCE. get() and the static provideMediaInfoRepository
 * share one path, so direct callers get the same null check as provider users. Nothing is cached
 * here: each get() resolves the source again and calls the module again.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.media_info.MediaInfoDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.media_info.MediaInfoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class MediaInfoModule_ProvideMediaInfoRepositoryFactory implements Factory<MediaInfoRepository> {
  // Resolved lazily inside get(), not at construction, so building this factory never forces the
  // data source into existence.
  private final Provider<MediaInfoDataSource> mediaInfoDataSourceProvider;

  public MediaInfoModule_ProvideMediaInfoRepositoryFactory(
      Provider<MediaInfoDataSource> mediaInfoDataSourceProvider) {
    this.mediaInfoDataSourceProvider = mediaInfoDataSourceProvider;
  }

  @Override
  public MediaInfoRepository get() {
    return provideMediaInfoRepository(mediaInfoDataSourceProvider.get());
  }

  public static MediaInfoModule_ProvideMediaInfoRepositoryFactory create(
      Provider<MediaInfoDataSource> mediaInfoDataSourceProvider) {
    return new MediaInfoModule_ProvideMediaInfoRepositoryFactory(mediaInfoDataSourceProvider);
  }

  public static MediaInfoRepository provideMediaInfoRepository(
      MediaInfoDataSource mediaInfoDataSource) {
    // Throws NullPointerException if the module method returns null, so a null repository never
    // reaches callers.
    return Preconditions.checkNotNullFromProvides(MediaInfoModule.INSTANCE.provideMediaInfoRepository(mediaInfoDataSource));
  }
}
