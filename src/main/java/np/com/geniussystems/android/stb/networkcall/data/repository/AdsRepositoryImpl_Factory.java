/*
 * Builds AdsRepositoryImpl objects for Dagger's object graph. The create method wraps a Provider
 * of AdsDataSource, and each get() pulls one data source from it and passes it to newInstance,
 * which calls the constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.ads.AdsDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdsRepositoryImpl_Factory implements Factory<AdsRepositoryImpl> {
  private final Provider<AdsDataSource> adsDataSourceProvider;

  public AdsRepositoryImpl_Factory(Provider<AdsDataSource> adsDataSourceProvider) {
    this.adsDataSourceProvider = adsDataSourceProvider;
  }

  @Override
  public AdsRepositoryImpl get() {
    // The provider is queried here, not in the constructor, so a null provider fails with a
    // NullPointerException only at this call.
    return newInstance(adsDataSourceProvider.get());
  }

  public static AdsRepositoryImpl_Factory create(Provider<AdsDataSource> adsDataSourceProvider) {
    return new AdsRepositoryImpl_Factory(adsDataSourceProvider);
  }

  public static AdsRepositoryImpl newInstance(AdsDataSource adsDataSource) {
    return new AdsRepositoryImpl(adsDataSource);
  }
}
