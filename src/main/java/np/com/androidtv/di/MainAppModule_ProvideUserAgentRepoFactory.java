/*
 * Supplies UserAgentRepository for Dagger by passing a UserAgentRepositoryImpl to
 * AppProvidersModule.provideUserAgentRepository and returning the non-null result. get() pulls the
 * implementation from its provider on every call. The static create() builds the factory, and the
 * static provideUserAgentRepo lets callers skip the factory when they already hold an
 * implementation.
 */
package np.com.androidtv.di;

import app.di.hilt.AppProvidersModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository;

import useragent.UserAgentRepositoryImpl;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MainAppModule_ProvideUserAgentRepoFactory implements Factory<UserAgentRepository> {
  /**
   * Yields a UserAgentRepositoryImpl each time get() runs; the factory caches nothing despite its
   * Singleton metadata.
   */
  private final Provider<UserAgentRepositoryImpl> userAgentManagerImplProvider;

  public MainAppModule_ProvideUserAgentRepoFactory(
      Provider<UserAgentRepositoryImpl> userAgentManagerImplProvider) {
    this.userAgentManagerImplProvider = userAgentManagerImplProvider;
  }

  @Override
  public UserAgentRepository get() {
    return provideUserAgentRepo(userAgentManagerImplProvider.get());
  }

  public static MainAppModule_ProvideUserAgentRepoFactory create(
      Provider<UserAgentRepositoryImpl> userAgentManagerImplProvider) {
    return new MainAppModule_ProvideUserAgentRepoFactory(userAgentManagerImplProvider);
  }

  public static UserAgentRepository provideUserAgentRepo(
      UserAgentRepositoryImpl userAgentManagerImpl) {
    return Preconditions.checkNotNullFromProvides(AppProvidersModule.INSTANCE.provideUserAgentRepository(userAgentManagerImpl));
  }
}
