/*
 * Builds DetailScreenViewModel instances for Dagger from four providers. The constructor or
 * create() stores one provider per dependency. Each get() call then asks every provider for a
 * value and passes the four results to newInstance, which calls the view model constructor
 * directly. Providers are read only inside get(), so dependencies are resolved once per view
 * model, not when the factory is built.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.auth3.WatchHistoryInteractor;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoryDetailUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetLikeDislikeUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetTvShowDetailUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailScreenViewModel_Factory implements Factory<DetailScreenViewModel> {
  /**
   * The four provider fields are final and set once. None is checked for null here, so a null
   * provider fails with a NullPointerException only when get() first runs.
   */
  private final Provider<GetSyvoBexCategoryDetailUseCase> getSyvoBexCategoryDetailUseCaseProvider;

  private final Provider<GetTvShowDetailUseCase> getTvShowDetailUseCaseProvider;

  private final Provider<WatchHistoryInteractor> watchHistoryUseCaseProvider;

  private final Provider<GetLikeDislikeUseCase> likeDislikeUseCaseProvider;

  public DetailScreenViewModel_Factory(
      Provider<GetSyvoBexCategoryDetailUseCase> getSyvoBexCategoryDetailUseCaseProvider,
      Provider<GetTvShowDetailUseCase> getTvShowDetailUseCaseProvider,
      Provider<WatchHistoryInteractor> watchHistoryUseCaseProvider,
      Provider<GetLikeDislikeUseCase> likeDislikeUseCaseProvider) {
    this.getSyvoBexCategoryDetailUseCaseProvider = getSyvoBexCategoryDetailUseCaseProvider;
    this.getTvShowDetailUseCaseProvider = getTvShowDetailUseCaseProvider;
    this.watchHistoryUseCaseProvider = watchHistoryUseCaseProvider;
    this.likeDislikeUseCaseProvider = likeDislikeUseCaseProvider;
  }

  @Override
  public DetailScreenViewModel get() {
    // Providers are queried left to right in constructor parameter order. If one throws, creation
    // stops there: the later providers are never asked and no view model is made.
    return newInstance(getSyvoBexCategoryDetailUseCaseProvider.get(), getTvShowDetailUseCaseProvider.get(), watchHistoryUseCaseProvider.get(), likeDislikeUseCaseProvider.get());
  }

  public static DetailScreenViewModel_Factory create(
      Provider<GetSyvoBexCategoryDetailUseCase> getSyvoBexCategoryDetailUseCaseProvider,
      Provider<GetTvShowDetailUseCase> getTvShowDetailUseCaseProvider,
      Provider<WatchHistoryInteractor> watchHistoryUseCaseProvider,
      Provider<GetLikeDislikeUseCase> likeDislikeUseCaseProvider) {
    return new DetailScreenViewModel_Factory(getSyvoBexCategoryDetailUseCaseProvider, getTvShowDetailUseCaseProvider, watchHistoryUseCaseProvider, likeDislikeUseCaseProvider);
  }

  /**
   * newInstance lets code that already holds the four use cases build the view model without
   * wrapping them in providers.
   */
  public static DetailScreenViewModel newInstance(
      GetSyvoBexCategoryDetailUseCase getSyvoBexCategoryDetailUseCase,
      GetTvShowDetailUseCase getTvShowDetailUseCase, WatchHistoryInteractor watchHistoryUseCase,
      GetLikeDislikeUseCase likeDislikeUseCase) {
    return new DetailScreenViewModel(getSyvoBexCategoryDetailUseCase, getTvShowDetailUseCase, watchHistoryUseCase, likeDislikeUseCase);
  }
}
