/*
 * Builds the ApiService by passing an OkHttpClient from its provider to
 * SyvoBexModule.provideDynamicSyvoBexApiService. A null result is rejected.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SyvoBexModule_ProvideDynamicSyvoBexApiServiceFactory implements Factory<ApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public SyvoBexModule_ProvideDynamicSyvoBexApiServiceFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiService get() {
    // The OkHttpClient is requested at each get(), not at construction. That lets the factory be
    // created before any client exists.
    return provideDynamicSyvoBexApiService(okHttpClientProvider.get());
  }

  public static SyvoBexModule_ProvideDynamicSyvoBexApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new SyvoBexModule_ProvideDynamicSyvoBexApiServiceFactory(okHttpClientProvider);
  }

  public static ApiService provideDynamicSyvoBexApiService(OkHttpClient okHttpClient) {
    // A NullPointerException is thrown if the module yields no ApiService.
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideDynamicSyvoBexApiService(okHttpClient));
  }
}
