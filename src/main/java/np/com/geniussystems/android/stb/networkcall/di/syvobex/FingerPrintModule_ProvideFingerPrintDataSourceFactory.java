/*
 * Provides a FingerPrintDataSource by resolving an ApiService and passing it to the fingerprint
 * module's provides method, which must not return null. Like every data source factory here that
 * takes an ApiService, it records javax.inject.Named in its qualifier metadata.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint.FingerPrintDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FingerPrintModule_ProvideFingerPrintDataSourceFactory implements Factory<FingerPrintDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public FingerPrintModule_ProvideFingerPrintDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Resolves the ApiService provider on every call and keeps no instance between calls.
   */
  @Override
  public FingerPrintDataSource get() {
    return provideFingerPrintDataSource(apiServiceProvider.get());
  }

  public static FingerPrintModule_ProvideFingerPrintDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new FingerPrintModule_ProvideFingerPrintDataSourceFactory(apiServiceProvider);
  }

  /**
   * Checks the module's result with Preconditions, so a null surfaces as a NullPointerException
   * here.
   */
  public static FingerPrintDataSource provideFingerPrintDataSource(ApiService service) {
    return Preconditions.checkNotNullFromProvides(FingerPrintModule.INSTANCE.provideFingerPrintDataSource(service));
  }
}
