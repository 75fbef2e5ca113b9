/*
 * Hands out GetShowsDataUseCase objects: get() pulls a ShowsRepository and a KeyProvider from the
 * stored providers and constructs the use case with them, in that order.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.shows.ShowsRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetShowsDataUseCase_Factory implements Factory<GetShowsDataUseCase> {
  /**
   * Final and assigned only in the constructor, so the provider used stays fixed for the factory's
   * lifetime.
   */
  private final Provider<ShowsRepository> showsRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetShowsDataUseCase_Factory(Provider<ShowsRepository> showsRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.showsRepositoryProvider = showsRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetShowsDataUseCase get() {
    // Both providers are asked again on every call, and a new use case results each time.
    return newInstance(showsRepositoryProvider.get(), keyProvider.get());
  }

  /**
   * Only wraps the providers; resolution is deferred until get().
   */
  public static GetShowsDataUseCase_Factory create(
      Provider<ShowsRepository> showsRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new GetShowsDataUseCase_Factory(showsRepositoryProvider, keyProvider);
  }

  public static GetShowsDataUseCase newInstance(ShowsRepository showsRepository,
      KeyProvider keyProvider) {
    // get() delegates here, so changing the use case's constructor arguments only affects this
    // line.
    return new GetShowsDataUseCase(showsRepository, keyProvider);
  }
}
