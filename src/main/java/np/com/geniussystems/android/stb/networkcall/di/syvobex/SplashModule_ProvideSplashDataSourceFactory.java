/*
 * Supplies a SplashDataSource. get() obtains an ApiService from its provider, and the static
 * method passes it to SplashModule.INSTANCE, rejecting null. Nothing is cached, so each call
 * rebuilds through the module.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.splash.SplashDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * The metadata records a javax.inject.Named qualifier tied to this binding. Choosing which
 * ApiService arrives is done where the provider is wired, not in this class.
 */
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@DaggerGenerated
public final class SplashModule_ProvideSplashDataSourceFactory implements Factory<SplashDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public SplashModule_ProvideSplashDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SplashDataSource get() {
    return provideSplashDataSource(apiServiceProvider.get());
  }

  public static SplashModule_ProvideSplashDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new SplashModule_ProvideSplashDataSourceFactory(apiServiceProvider);
  }

  public static SplashDataSource provideSplashDataSource(ApiService apiService) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SplashModule.INSTANCE.provideSplashDataSource(apiService));
  }
}
