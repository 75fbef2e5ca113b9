/*
 * Creates BtbnRepositoryImpl objects for dependency injection. get() resolves the stored
 * BtbnDataSource provider and builds the repository through newInstance, so both paths share one
 * constructor call.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.btbn.BtbnDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BtbnRepositoryImpl_Factory implements Factory<BtbnRepositoryImpl> {
  private final Provider<BtbnDataSource> btbnDataSourceProvider;

  public BtbnRepositoryImpl_Factory(Provider<BtbnDataSource> btbnDataSourceProvider) {
    this.btbnDataSourceProvider = btbnDataSourceProvider;
  }

  @Override
  public BtbnRepositoryImpl get() {
    // Nothing is cached in this class, so two get() calls build two separate repositories. Whether
    // they share a data source depends only on how the provider is bound.
    return newInstance(btbnDataSourceProvider.get());
  }

  public static BtbnRepositoryImpl_Factory create(
      Provider<BtbnDataSource> btbnDataSourceProvider) {
    return new BtbnRepositoryImpl_Factory(btbnDataSourceProvider);
  }

  public static BtbnRepositoryImpl newInstance(BtbnDataSource btbnDataSource) {
    return new BtbnRepositoryImpl(btbnDataSource);
  }
}
