/*
 * Builds a GetShowsDataUseCase from a ShowsRepository and a KeyProvider. get() resolves both from
 * their providers and hands them to the static method, which calls ShowsModule.INSTANCE and
 * rejects null. The repository provider can be ShowsModule_ProviderShowsRepositoryFactory, which
 * draws on ShowsModule_ProvideShowsDataSourceFactory. So one get() here can walk down to an
 * ApiService.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.shows.ShowsRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetShowsDataUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShowsModule_ProvideShowsUseCaseFactory implements Factory<GetShowsDataUseCase> {
  private final Provider<ShowsRepository> showsRepositoryProvider;

  /**
   * Supplies the KeyProvider passed to the use case next to the repository.
   */
  private final Provider<KeyProvider> keyProvider;

  public ShowsModule_ProvideShowsUseCaseFactory(Provider<ShowsRepository> showsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.showsRepositoryProvider = showsRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetShowsDataUseCase get() {
    // Arguments are evaluated left to right, so the repository is resolved before the key
    // provider.
    return provideShowsUseCase(showsRepositoryProvider.get(), keyProvider.get());
  }

  public static ShowsModule_ProvideShowsUseCaseFactory create(
      Provider<ShowsRepository> showsRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new ShowsModule_ProvideShowsUseCaseFactory(showsRepositoryProvider, keyProvider);
  }

  public static GetShowsDataUseCase provideShowsUseCase(ShowsRepository showsRepository,
      KeyProvider keyProvider) {
    // Throws a NullPointerException if the module returns null; otherwise the use case is returned
    // as built.
    return Preconditions.checkNotNullFromProvides(ShowsModule.INSTANCE.provideShowsUseCase(showsRepository, keyProvider));
  }
}
