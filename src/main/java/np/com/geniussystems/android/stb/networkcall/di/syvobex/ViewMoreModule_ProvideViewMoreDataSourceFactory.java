/*
 * Supplies a ViewMoreDataSource built from an ApiService. get() obtains the service from its
 * provider and passes it to the static provideViewMoreDataSource, which delegates to
 * ViewMoreModule.INSTANCE and null-checks the result.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.view_more.ViewMoreDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ViewMoreModule_ProvideViewMoreDataSourceFactory implements Factory<ViewMoreDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public ViewMoreModule_ProvideViewMoreDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ViewMoreDataSource get() {
    // The ApiService is requested on every call and nothing is cached here, so any reuse depends
    // on the provider passed in.
    return provideViewMoreDataSource(apiServiceProvider.get());
  }

  public static ViewMoreModule_ProvideViewMoreDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new ViewMoreModule_ProvideViewMoreDataSourceFactory(apiServiceProvider);
  }

  public static ViewMoreDataSource provideViewMoreDataSource(ApiService apiService) {
    // A null from the module method raises NullPointerException here instead of reaching the code
    // that asked for the data source.
    return Preconditions.checkNotNullFromProvides(ViewMoreModule.INSTANCE.provideViewMoreDataSource(apiService));
  }
}
