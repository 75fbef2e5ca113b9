/*
 * Creates MediaInfoRepositoryImpl objects from a Provider of MediaInfoDataSource. The factory
 * stores the provider, and each get() resolves it once and builds the repository through the
 * static newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.media_info.MediaInfoDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaInfoRepositoryImpl_Factory implements Factory<MediaInfoRepositoryImpl> {
  private final Provider<MediaInfoDataSource> mediaInfoDataSourceProvider;

  public MediaInfoRepositoryImpl_Factory(
      Provider<MediaInfoDataSource> mediaInfoDataSourceProvider) {
    this.mediaInfoDataSourceProvider = mediaInfoDataSourceProvider;
  }

  @Override
  public MediaInfoRepositoryImpl get() {
    return newInstance(mediaInfoDataSourceProvider.get());
  }

  // Only wraps the provider. No data source is requested until get() runs, so an unusable provider
  // goes unnoticed at this point.
  public static MediaInfoRepositoryImpl_Factory create(
      Provider<MediaInfoDataSource> mediaInfoDataSourceProvider) {
    return new MediaInfoRepositoryImpl_Factory(mediaInfoDataSourceProvider);
  }

  // Lets callers build the repository with a data source they already hold.
  public static MediaInfoRepositoryImpl newInstance(
      MediaInfoDataSource mediaInfoDataSource) {
    return new MediaInfoRepositoryImpl(mediaInfoDataSource);
  }
}
