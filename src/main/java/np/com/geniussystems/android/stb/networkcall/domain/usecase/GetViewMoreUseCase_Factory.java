/*
 * Produces GetViewMoreUseCase instances for Dagger by combining a ViewMoreRepository with a
 * KeyProvider. The two providers are captured once in the constructor and queried again on every
 * get(), which forwards the results to newInstance().
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.view_more.ViewMoreRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

/**
 * The scope and qualifier metadata are empty: the use case is unscoped and neither dependency
 * carries a qualifier, so any unqualified binding of each type satisfies it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetViewMoreUseCase_Factory implements Factory<GetViewMoreUseCase> {
  private final Provider<ViewMoreRepository> viewMoreRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetViewMoreUseCase_Factory(Provider<ViewMoreRepository> viewMoreRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.viewMoreRepositoryProvider = viewMoreRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetViewMoreUseCase get() {
    return newInstance(viewMoreRepositoryProvider.get(), keyProvider.get());
  }

  public static GetViewMoreUseCase_Factory create(
      Provider<ViewMoreRepository> viewMoreRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    // This returns a new factory on each call; no factory instance is cached.
    return new GetViewMoreUseCase_Factory(viewMoreRepositoryProvider, keyProvider);
  }

  public static GetViewMoreUseCase newInstance(ViewMoreRepository viewMoreRepository,
      KeyProvider keyProvider) {
    return new GetViewMoreUseCase(viewMoreRepository, keyProvider);
  }
}
