/*
 * Supplies FingerPrintDataSourceImpl objects by resolving a name-qualified ApiService from a
 * stored provider and passing it to the constructor. Each request produces a new object.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint;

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
public final class FingerPrintDataSourceImpl_Factory implements Factory<FingerPrintDataSourceImpl> {
  // A null provider is accepted here and only fails, with a NullPointerException, when get() calls
  // it.
  private final Provider<ApiService> apiServiceProvider;

  public FingerPrintDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FingerPrintDataSourceImpl get() {
    // Goes through newInstance, so construction stays in one place for both the provider path and
    // direct calls.
    return newInstance(apiServiceProvider.get());
  }

  // Returns a new factory on every call; only the provider reference is kept.
  public static FingerPrintDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new FingerPrintDataSourceImpl_Factory(apiServiceProvider);
  }

  public static FingerPrintDataSourceImpl newInstance(ApiService apiService) {
    return new FingerPrintDataSourceImpl(apiService);
  }
}
