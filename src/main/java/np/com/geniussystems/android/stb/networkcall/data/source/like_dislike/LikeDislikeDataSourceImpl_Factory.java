/*
 * Creates LikeDislikeDataSourceImpl objects for dependency injection. The factory holds a provider
 * of the name-qualified ApiService, and get() resolves it on each call before constructing a data
 * source.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.like_dislike;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LikeDislikeDataSourceImpl_Factory implements Factory<LikeDislikeDataSourceImpl> {
  // Kept as a provider, not an ApiService, so resolution is put off until the first get().
  private final Provider<ApiService> apiServiceProvider;

  public LikeDislikeDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LikeDislikeDataSourceImpl get() {
    // Each call resolves the ApiService again and returns a separate data source.
    return newInstance(apiServiceProvider.get());
  }

  public static LikeDislikeDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new LikeDislikeDataSourceImpl_Factory(apiServiceProvider);
  }

  // Static path that builds the data source from a caller-supplied ApiService, with no provider
  // involved.
  public static LikeDislikeDataSourceImpl newInstance(ApiService apiService) {
    return new LikeDislikeDataSourceImpl(apiService);
  }
}
