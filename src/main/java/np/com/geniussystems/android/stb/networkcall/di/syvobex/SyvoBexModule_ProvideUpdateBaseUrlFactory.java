/*
 * Supplies a GetBaseUrlUseCase by passing an ApiService to SyvoBexModule.provideUpdateBaseUrl. It
 * is the second consumer of the ApiService type, after the data-source factory.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBaseUrlUseCase;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SyvoBexModule_ProvideUpdateBaseUrlFactory implements Factory<GetBaseUrlUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public SyvoBexModule_ProvideUpdateBaseUrlFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetBaseUrlUseCase get() {
    // The ApiService is requested only when get() runs, never in the constructor.
    return provideUpdateBaseUrl(apiServiceProvider.get());
  }

  public static SyvoBexModule_ProvideUpdateBaseUrlFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new SyvoBexModule_ProvideUpdateBaseUrlFactory(apiServiceProvider);
  }

  /**
   * Static form for a caller holding an ApiService. It still rejects a null result.
   */
  public static GetBaseUrlUseCase provideUpdateBaseUrl(ApiService apiService) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideUpdateBaseUrl(apiService));
  }
}
