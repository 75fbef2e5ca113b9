/*
 * Builds SearchViewModel instances for Dagger from providers of a search showcase use case, a
 * StatsListener and a SearchHistoryRepository. The constructor and create only store the
 * providers. Each get call draws one value from every provider in that order and hands them to
 * newInstance, so every call yields a new view model.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.repository.SearchHistoryRepository;
import app.repository.StatsListener;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSearchShowcaseUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<GetSearchShowcaseUseCase> getSearchUseCaseProvider;

  /**
   * Supplies the StatsListener passed as the second argument to the view model constructor.
   */
  private final Provider<StatsListener> analyticsManagerProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  public SearchViewModel_Factory(Provider<GetSearchShowcaseUseCase> getSearchUseCaseProvider,
      Provider<StatsListener> analyticsManagerProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider) {
    this.getSearchUseCaseProvider = getSearchUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(getSearchUseCaseProvider.get(), analyticsManagerProvider.get(), searchHistoryRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<GetSearchShowcaseUseCase> getSearchUseCaseProvider,
      Provider<StatsListener> analyticsManagerProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider) {
    return new SearchViewModel_Factory(getSearchUseCaseProvider, analyticsManagerProvider, searchHistoryRepositoryProvider);
  }

  /**
   * Callable with already resolved dependencies to skip the providers. The arguments reach the
   * SearchViewModel constructor unchanged, including nulls.
   */
  public static SearchViewModel newInstance(GetSearchShowcaseUseCase getSearchUseCase,
      StatsListener analyticsManager, SearchHistoryRepository searchHistoryRepository) {
    return new SearchViewModel(getSearchUseCase, analyticsManager, searchHistoryRepository);
  }
}
