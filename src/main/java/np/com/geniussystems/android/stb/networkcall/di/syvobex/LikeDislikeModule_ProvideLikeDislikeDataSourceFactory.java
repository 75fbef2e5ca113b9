/*
 * Supplies a LikeDislikeDataSource by pulling an ApiService from its provider and handing it to
 * the like/dislike module's provides method. The factory keeps only that provider, and every get()
 * calls the module afresh and rejects a null result with a NullPointerException.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.like_dislike.LikeDislikeDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * No scope value is recorded, so the binding is unscoped, and the Named entry records a qualifier
 * used by it.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LikeDislikeModule_ProvideLikeDislikeDataSourceFactory implements Factory<LikeDislikeDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public LikeDislikeModule_ProvideLikeDislikeDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LikeDislikeDataSource get() {
    return provideLikeDislikeDataSource(apiServiceProvider.get());
  }

  /**
   * create() only wraps the constructor, and the provider is not resolved here.
   */
  public static LikeDislikeModule_ProvideLikeDislikeDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new LikeDislikeModule_ProvideLikeDislikeDataSourceFactory(apiServiceProvider);
  }

  public static LikeDislikeDataSource provideLikeDislikeDataSource(ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(LikeDislikeModule.INSTANCE.provideLikeDislikeDataSource(apiService));
  }
}
