/*
 * Builds DramaHomeViewModel instances for Dagger from two providers. create() or the constructor
 * stores them. Each get() call then reads one value from each provider and hands both to
 * newInstance, which calls the view model constructor. Dependencies are resolved on every get()
 * call rather than when the factory is built.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBaseUrlUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetTvShowsGenresUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DramaHomeViewModel_Factory implements Factory<DramaHomeViewModel> {
  private final Provider<GetTvShowsGenresUseCase> getTvShowsGenresUseCaseProvider;

  private final Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider;

  public DramaHomeViewModel_Factory(
      Provider<GetTvShowsGenresUseCase> getTvShowsGenresUseCaseProvider,
      Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider) {
    this.getTvShowsGenresUseCaseProvider = getTvShowsGenresUseCaseProvider;
    this.getBaseUrlUseCaseProvider = getBaseUrlUseCaseProvider;
  }

  @Override
  public DramaHomeViewModel get() {
    // The genres provider is read before the base URL provider. If the genres provider throws, the
    // base URL provider is never asked.
    return newInstance(getTvShowsGenresUseCaseProvider.get(), getBaseUrlUseCaseProvider.get());
  }

  public static DramaHomeViewModel_Factory create(
      Provider<GetTvShowsGenresUseCase> getTvShowsGenresUseCaseProvider,
      Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider) {
    return new DramaHomeViewModel_Factory(getTvShowsGenresUseCaseProvider, getBaseUrlUseCaseProvider);
  }

  /**
   * newInstance lets callers that already hold both use cases skip the providers entirely.
   */
  public static DramaHomeViewModel newInstance(GetTvShowsGenresUseCase getTvShowsGenresUseCase,
      GetBaseUrlUseCase getBaseUrlUseCase) {
    return new DramaHomeViewModel(getTvShowsGenresUseCase, getBaseUrlUseCase);
  }
}
