/*
 * Builds ViewMoreScreenViewModel instances for Dagger from a single GetViewMoreUseCase provider,
 * which the constructor or create stores. newInstance lets callers pass an already resolved use
 * case directly.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetViewMoreUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewMoreScreenViewModel_Factory implements Factory<ViewMoreScreenViewModel> {
  private final Provider<GetViewMoreUseCase> viewMoreUseCaseProvider;

  public ViewMoreScreenViewModel_Factory(Provider<GetViewMoreUseCase> viewMoreUseCaseProvider) {
    this.viewMoreUseCaseProvider = viewMoreUseCaseProvider;
  }

  @Override
  public ViewMoreScreenViewModel get() {
    // Each call pulls the use case from the provider and builds a fresh view model, so this
    // factory never caches either object.
    return newInstance(viewMoreUseCaseProvider.get());
  }

  public static ViewMoreScreenViewModel_Factory create(
      Provider<GetViewMoreUseCase> viewMoreUseCaseProvider) {
    return new ViewMoreScreenViewModel_Factory(viewMoreUseCaseProvider);
  }

  public static ViewMoreScreenViewModel newInstance(GetViewMoreUseCase viewMoreUseCase) {
    return new ViewMoreScreenViewModel(viewMoreUseCase);
  }
}
