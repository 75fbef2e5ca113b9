/*
 * Creates DramaTvShowsDataSourceImpl objects for Dagger. The factory keeps a provider of the
 * name-qualified ApiService and resolves it again each time get() runs.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.drama;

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
public final class DramaTvShowsDataSourceImpl_Factory implements Factory<DramaTvShowsDataSourceImpl> {
  private final Provider<ApiService> apiServiceProvider;

  // Keeps only the provider reference. Nothing is resolved here, so the factory can be created
  // before the ApiService binding is ready.
  public DramaTvShowsDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DramaTvShowsDataSourceImpl get() {
    // The provider is read on every call, so each data source receives whatever ApiService the
    // provider returns at that moment.
    return newInstance(apiServiceProvider.get());
  }

  public static DramaTvShowsDataSourceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DramaTvShowsDataSourceImpl_Factory(apiServiceProvider);
  }

  // Static so that generated component code can construct the data source without holding a
  // factory object.
  public static DramaTvShowsDataSourceImpl newInstance(ApiService apiService) {
    return new DramaTvShowsDataSourceImpl(apiService);
  }
}
