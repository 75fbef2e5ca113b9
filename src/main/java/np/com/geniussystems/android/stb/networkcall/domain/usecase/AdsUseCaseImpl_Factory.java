/*
 * Builds AdsUseCaseImpl objects for Dagger by calling its constructor with an AdsRepository and a
 * KeyProvider taken from two providers. create() and the constructor only store the providers. The
 * dependencies are fetched inside get(), once per call, so each get() returns a new
 * AdsUseCaseImpl.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.ads.AdsRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdsUseCaseImpl_Factory implements Factory<AdsUseCaseImpl> {
  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public AdsUseCaseImpl_Factory(Provider<AdsRepository> adsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public AdsUseCaseImpl get() {
    // The repository is fetched before the key provider because arguments are evaluated left to
    // right.
    return newInstance(adsRepositoryProvider.get(), keyProvider.get());
  }

  public static AdsUseCaseImpl_Factory create(Provider<AdsRepository> adsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new AdsUseCaseImpl_Factory(adsRepositoryProvider, keyProvider);
  }

  /**
   * Calls the constructor with dependencies already in hand and skips the providers entirely.
   */
  public static AdsUseCaseImpl newInstance(AdsRepository adsRepository, KeyProvider keyProvider) {
    return new AdsUseCaseImpl(adsRepository, keyProvider);
  }
}
