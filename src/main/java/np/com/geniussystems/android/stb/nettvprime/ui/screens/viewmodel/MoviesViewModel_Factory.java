/*
 * Builds MoviesViewModel instances from a single GetMoviesDataUseCase provider. Each get() call
 * reads the provider once and passes the result to newInstance, which calls the view model
 * constructor, so every call yields a new view model.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMoviesDataUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoviesViewModel_Factory implements Factory<MoviesViewModel> {
  private final Provider<GetMoviesDataUseCase> getMoviesDataUseCaseProvider;

  public MoviesViewModel_Factory(
      Provider<GetMoviesDataUseCase> getMoviesDataUseCaseProvider) {
    // The provider is stored unchecked, so a null provider shows up as a NullPointerException only
    // on the first get().
    this.getMoviesDataUseCaseProvider = getMoviesDataUseCaseProvider;
  }

  @Override
  public MoviesViewModel get() {
    return newInstance(getMoviesDataUseCaseProvider.get());
  }

  public static MoviesViewModel_Factory create(
      Provider<GetMoviesDataUseCase> getMoviesDataUseCaseProvider) {
    return new MoviesViewModel_Factory(getMoviesDataUseCaseProvider);
  }

  /**
   * newInstance can be called directly with a ready use case, bypassing the provider.
   */
  public static MoviesViewModel newInstance(GetMoviesDataUseCase getMoviesDataUseCase) {
    return new MoviesViewModel(getMoviesDataUseCase);
  }
}
