/*
 * Supplies the OkHttpClient by passing a RequestInterceptor to SyvoBexModule.provideOkHttpClient.
 * The @Named qualifier keeps this binding apart from an unqualified OkHttpClient.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.network.RequestInterceptor;

import okhttp3.OkHttpClient;

/**
 * The Singleton scope is metadata only. get() builds a client each time it is called directly.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SyvoBexModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<RequestInterceptor> interceptorProvider;

  public SyvoBexModule_ProvideOkHttpClientFactory(
      Provider<RequestInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The RequestInterceptor factory in this package records no scope, so each call here can
    // receive a new interceptor.
    return provideOkHttpClient(interceptorProvider.get());
  }

  public static SyvoBexModule_ProvideOkHttpClientFactory create(
      Provider<RequestInterceptor> interceptorProvider) {
    return new SyvoBexModule_ProvideOkHttpClientFactory(interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(RequestInterceptor interceptor) {
    // A null client from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideOkHttpClient(interceptor));
  }
}
