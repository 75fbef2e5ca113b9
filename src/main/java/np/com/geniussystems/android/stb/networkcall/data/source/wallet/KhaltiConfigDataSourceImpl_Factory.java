/*
 * Dagger factory that builds a KhaltiConfigDataSourceImpl from an ApiService. The ApiService is
 * taken from its Provider only when get() runs. It is then passed to the constructor through
 * newInstance, so each get() yields a new data source and this class caches nothing.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.service.ApiService;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class KhaltiConfigDataSourceImpl_Factory implements Factory<KhaltiConfigDataSourceImpl> {
  /**
   * Kept unresolved until get(). The ApiService behind it is the binding under a
   * javax.inject.Named qualifier, as the QualifierMetadata records.
   */
  private final Provider<ApiService> apiServiceProvider;

  public KhaltiConfigDataSourceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public KhaltiConfigDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static KhaltiConfigDataSourceImpl_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new KhaltiConfigDataSourceImpl_Factory(apiServiceProvider);
  }

  public static KhaltiConfigDataSourceImpl newInstance(ApiService apiService) {
    return new KhaltiConfigDataSourceImpl(apiService);
  }
}
