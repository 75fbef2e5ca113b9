/*
 * Produces WalletInfoRepositoryImpl objects backed by a WalletDataSource. The factory stores the
 * provider it receives. Each time get is called, it resolves a data source and hands it to the
 * repository constructor via newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.wallet.WalletDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletInfoRepositoryImpl_Factory implements Factory<WalletInfoRepositoryImpl> {
  // The only state here; it is set in the constructor and read by get.
  private final Provider<WalletDataSource> walletDataSourceProvider;

  public WalletInfoRepositoryImpl_Factory(Provider<WalletDataSource> walletDataSourceProvider) {
    this.walletDataSourceProvider = walletDataSourceProvider;
  }

  @Override
  public WalletInfoRepositoryImpl get() {
    return newInstance(walletDataSourceProvider.get());
  }

  // Static wrapper over the constructor, returning a factory that has not yet resolved anything.
  public static WalletInfoRepositoryImpl_Factory create(
      Provider<WalletDataSource> walletDataSourceProvider) {
    return new WalletInfoRepositoryImpl_Factory(walletDataSourceProvider);
  }

  public static WalletInfoRepositoryImpl newInstance(WalletDataSource walletDataSource) {
    return new WalletInfoRepositoryImpl(walletDataSource);
  }
}
