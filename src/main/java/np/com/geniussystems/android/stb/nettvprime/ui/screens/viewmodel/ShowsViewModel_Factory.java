/*
 * Builds ShowsViewModel instances for Dagger from a single GetShowsDataUseCase provider, which the
 * constructor or create stores unchanged.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetShowsDataUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShowsViewModel_Factory implements Factory<ShowsViewModel> {
  private final Provider<GetShowsDataUseCase> getShowsDataUseCaseProvider;

  public ShowsViewModel_Factory(Provider<GetShowsDataUseCase> getShowsDataUseCaseProvider) {
    this.getShowsDataUseCaseProvider = getShowsDataUseCaseProvider;
  }

  @Override
  public ShowsViewModel get() {
    // Creates a new view model on every call, drawing the use case from the provider each time.
    // Whether that use case is shared between view models depends on how the provider is bound.
    return newInstance(getShowsDataUseCaseProvider.get());
  }

  public static ShowsViewModel_Factory create(
      Provider<GetShowsDataUseCase> getShowsDataUseCaseProvider) {
    return new ShowsViewModel_Factory(getShowsDataUseCaseProvider);
  }

  public static ShowsViewModel newInstance(GetShowsDataUseCase getShowsDataUseCase) {
    return new ShowsViewModel(getShowsDataUseCase);
  }
}
