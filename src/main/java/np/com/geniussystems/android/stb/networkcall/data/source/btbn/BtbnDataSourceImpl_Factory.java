/*
 * Wires BtbnDataSourceImpl into the Dagger graph: get() resolves an ApiService from the stored
 * provider and constructs the data source around it.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.btbn;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * The qualifier list is empty, so the ApiService parameter is matched by type alone, with no name
 * attached.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BtbnDataSourceImpl_Factory implements Factory<BtbnDataSourceImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public BtbnDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BtbnDataSourceImpl get() {
    // A fresh data source is constructed on each call.
    return newInstance(apiServiceProvider.get());
  }

  public static BtbnDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BtbnDataSourceImpl_Factory(apiServiceProvider);
  }

  // Skips the provider entirely, letting a caller pass an ApiService directly, for example in a
  // hand-built graph.
  public static BtbnDataSourceImpl newInstance(ApiService apiService) {
    return new BtbnDataSourceImpl(apiService);
  }
}
