/*
 * Builds AppUseCase from an AppRepository and a SmartTvTokenRepository. The two providers are
 * stored at construction, and each get() asks both of them for a value, repository first, then
 * passes the pair to newInstance(), which calls the AppUseCase constructor. The class itself
 * caches nothing: two get() calls build two separate use cases.
 */
package np.com.geniussystems.stb.account.usecase;

import usecase.AppUseCase;
import repository.AppRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppUseCase_Factory implements Factory<AppUseCase> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<SmartTvTokenRepository> tokenRepoProvider;

  public AppUseCase_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<SmartTvTokenRepository> tokenRepoProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.tokenRepoProvider = tokenRepoProvider;
  }

  @Override
  public AppUseCase get() {
    return newInstance(appRepositoryProvider.get(), tokenRepoProvider.get());
  }

  // Equivalent to the constructor; the providers are not read until get() is called.
  public static AppUseCase_Factory create(Provider<AppRepository> appRepositoryProvider,
      Provider<SmartTvTokenRepository> tokenRepoProvider) {
    return new AppUseCase_Factory(appRepositoryProvider, tokenRepoProvider);
  }

  public static AppUseCase newInstance(AppRepository appRepository,
      SmartTvTokenRepository tokenRepo) {
    return new AppUseCase(appRepository, tokenRepo);
  }
}
