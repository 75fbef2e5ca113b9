/*
 * Constructs GetWalletInfoUseCase objects from a WalletInfoRepository and a KeyProvider on behalf
 * of Dagger. The component builds the factory with create(). Each later get() reads both providers
 * and calls newInstance(), which invokes the use-case constructor with the repository first.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.wallet.WalletInfoRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetWalletInfoUseCase_Factory implements Factory<GetWalletInfoUseCase> {
  // The provider is stored but not resolved until get(), so constructing the factory never touches
  // the repository.
  private final Provider<WalletInfoRepository> walletInfoRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetWalletInfoUseCase_Factory(
      Provider<WalletInfoRepository> walletInfoRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.walletInfoRepositoryProvider = walletInfoRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetWalletInfoUseCase get() {
    // Each call yields a fresh use case, since no scope is recorded; only the repository and key
    // provider may be shared, depending on their own bindings.
    return newInstance(walletInfoRepositoryProvider.get(), keyProvider.get());
  }

  public static GetWalletInfoUseCase_Factory create(
      Provider<WalletInfoRepository> walletInfoRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new GetWalletInfoUseCase_Factory(walletInfoRepositoryProvider, keyProvider);
  }

  public static GetWalletInfoUseCase newInstance(WalletInfoRepository walletInfoRepository,
      KeyProvider keyProvider) {
    return new GetWalletInfoUseCase(walletInfoRepository, keyProvider);
  }
}
