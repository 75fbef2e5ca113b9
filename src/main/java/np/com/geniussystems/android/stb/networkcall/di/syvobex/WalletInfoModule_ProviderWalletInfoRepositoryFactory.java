/*
 * Produces a WalletInfoRepository from a WalletDataSource. get() obtains the data source through
 * its provider and hands it to the static providerWalletInfoRepository. That method delegates to
 * WalletInfoModule.INSTANCE and null-checks the result. Its input is the type
 * WalletInfoModule_ProvideWalletInfoDataSourceFactory returns.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.wallet.WalletDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.wallet.WalletInfoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletInfoModule_ProviderWalletInfoRepositoryFactory implements Factory<WalletInfoRepository> {
  /**
   * Only read when get() runs, so the data source is resolved lazily.
   */
  private final Provider<WalletDataSource> walletDataSourceProvider;

  public WalletInfoModule_ProviderWalletInfoRepositoryFactory(
      Provider<WalletDataSource> walletDataSourceProvider) {
    this.walletDataSourceProvider = walletDataSourceProvider;
  }

  @Override
  public WalletInfoRepository get() {
    // Looks up the data source and calls the module on every request, with nothing cached in this
    // factory.
    return providerWalletInfoRepository(walletDataSourceProvider.get());
  }

  public static WalletInfoModule_ProviderWalletInfoRepositoryFactory create(
      Provider<WalletDataSource> walletDataSourceProvider) {
    return new WalletInfoModule_ProviderWalletInfoRepositoryFactory(walletDataSourceProvider);
  }

  public static WalletInfoRepository providerWalletInfoRepository(
      WalletDataSource walletDataSource) {
    // A null from the module method ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WalletInfoModule.INSTANCE.providerWalletInfoRepository(walletDataSource));
  }
}
