/*
 * Produces PaymentConfigDataSourceImpl objects for dependency injection. create() stores a
 * provider, and each get() resolves an ApiService from it and constructs a new data source with
 * it.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.config;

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
public final class PaymentConfigDataSourceImpl_Factory implements Factory<PaymentConfigDataSourceImpl> {
  // Queried only inside get(), never in the constructor, so building the factory does not build an
  // ApiService.
  private final Provider<ApiService> apiServiceProvider;

  public PaymentConfigDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PaymentConfigDataSourceImpl get() {
    // With no scope recorded, two calls return two distinct PaymentConfigDataSourceImpl objects.
    return newInstance(apiServiceProvider.get());
  }

  public static PaymentConfigDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PaymentConfigDataSourceImpl_Factory(apiServiceProvider);
  }

  // The same construction path that get() uses, open to callers that already hold an ApiService.
  public static PaymentConfigDataSourceImpl newInstance(ApiService apiService) {
    return new PaymentConfigDataSourceImpl(apiService);
  }
}
