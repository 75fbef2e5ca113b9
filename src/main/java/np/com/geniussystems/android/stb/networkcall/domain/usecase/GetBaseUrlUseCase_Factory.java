/*
 * Builds GetBaseUrlUseCase objects around an ApiService. The service is fetched from its provider
 * inside get(), not when the factory is built, and each get() constructs a new use case.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBaseUrlUseCase_Factory implements Factory<GetBaseUrlUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetBaseUrlUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    // Only the provider is kept, so whether repeated get() calls see the same ApiService depends
    // on that provider.
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetBaseUrlUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static GetBaseUrlUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetBaseUrlUseCase_Factory(apiServiceProvider);
  }

  public static GetBaseUrlUseCase newInstance(ApiService apiService) {
    return new GetBaseUrlUseCase(apiService);
  }
}
