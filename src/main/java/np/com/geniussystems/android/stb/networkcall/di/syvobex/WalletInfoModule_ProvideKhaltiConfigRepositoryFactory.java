/*
 * Yields a KhaltiConfigRepository built on a KhaltiConfigDataSource. get() resolves the data
 * source through its provider and hands it to the static provideKhaltiConfigRepository. That
 * method delegates to WalletInfoModule.INSTANCE and null-checks the result. Its input type is the
 * output of WalletInfoModule_ProvideKhaltiConfigDataSourceFactory.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.wallet.KhaltiConfigDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.khalti_config.KhaltiConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletInfoModule_ProvideKhaltiConfigRepositoryFactory implements Factory<KhaltiConfigRepository> {
  /**
   * Not resolved when the factory is built; the data source is requested only when a repository is
   * requested.
   */
  private final Provider<KhaltiConfigDataSource> khaltiConfigDataSourceProvider;

  public WalletInfoModule_ProvideKhaltiConfigRepositoryFactory(
      Provider<KhaltiConfigDataSource> khaltiConfigDataSourceProvider) {
    this.khaltiConfigDataSourceProvider = khaltiConfigDataSourceProvider;
  }

  @Override
  public KhaltiConfigRepository get() {
    // Repeats the data-source lookup and the module call on each invocation, with no caching in
    // this class.
    return provideKhaltiConfigRepository(khaltiConfigDataSourceProvider.get());
  }

  public static WalletInfoModule_ProvideKhaltiConfigRepositoryFactory create(
      Provider<KhaltiConfigDataSource> khaltiConfigDataSourceProvider) {
    return new WalletInfoModule_ProvideKhaltiConfigRepositoryFactory(khaltiConfigDataSourceProvider);
  }

  public static KhaltiConfigRepository provideKhaltiConfigRepository(
      KhaltiConfigDataSource khaltiConfigDataSource) {
    // Throws NullPointerException if the module method returns null, so dependents never see a
    // null repository.
    return Preconditions.checkNotNullFromProvides(WalletInfoModule.INSTANCE.provideKhaltiConfigRepository(khaltiConfigDataSource));
  }
}
