/*
 * Provides a MediaInfoDataSource by resolving an ApiService from its provider and passing it to
 * the media info module's provides method, returning the result only if it is non-null. The static
 * method performs the same call for code that already has an ApiService.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.media_info.MediaInfoDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MediaInfoModule_ProvideMediaInfoDataSourceFactory implements Factory<MediaInfoDataSource> {
  /**
   * The provider is kept unresolved, so the ApiService is requested only when get() runs, once per
   * call.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MediaInfoModule_ProvideMediaInfoDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MediaInfoDataSource get() {
    return provideMediaInfoDataSource(apiServiceProvider.get());
  }

  public static MediaInfoModule_ProvideMediaInfoDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new MediaInfoModule_ProvideMediaInfoDataSourceFactory(apiServiceProvider);
  }

  public static MediaInfoDataSource provideMediaInfoDataSource(ApiService apiService) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MediaInfoModule.INSTANCE.provideMediaInfoDataSource(apiService));
  }
}
