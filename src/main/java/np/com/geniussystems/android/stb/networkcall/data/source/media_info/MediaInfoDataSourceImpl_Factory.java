/*
 * Supplies MediaInfoDataSourceImpl objects to Dagger: get() resolves an ApiService through the
 * stored provider and hands it to newInstance, which calls the constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.media_info;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MediaInfoDataSourceImpl_Factory implements Factory<MediaInfoDataSourceImpl> {
  /**
   * Resolved only when get() runs, not at construction.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MediaInfoDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Does no caching; every call builds a new instance and asks the provider again.
   */
  @Override
  public MediaInfoDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MediaInfoDataSourceImpl_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new MediaInfoDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Skips the provider for callers already holding an ApiService.
   */
  public static MediaInfoDataSourceImpl newInstance(ApiService apiService) {
    return new MediaInfoDataSourceImpl(apiService);
  }
}
