/*
 * Creates a GetViewMoreUseCase from two dependencies, a ViewMoreRepository and a KeyProvider.
 * get() resolves both providers and forwards them to the static provideViewMoreUsecase, which
 * calls ViewMoreModule.INSTANCE and null-checks what it returns. The static create() lets
 * component code build the factory from the two providers.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.view_more.ViewMoreRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetViewMoreUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewMoreModule_ProvideViewMoreUsecaseFactory implements Factory<GetViewMoreUseCase> {
  private final Provider<ViewMoreRepository> viewMoreRepositoryProvider;

  /**
   * Held beside the repository provider; both are resolved together on each get().
   */
  private final Provider<KeyProvider> keyProvider;

  public ViewMoreModule_ProvideViewMoreUsecaseFactory(
      Provider<ViewMoreRepository> viewMoreRepositoryProvider, Provider<KeyProvider> keyProvider) {
    this.viewMoreRepositoryProvider = viewMoreRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetViewMoreUseCase get() {
    // Java evaluates the arguments left to right, so the repository is obtained before the
    // KeyProvider, in the order the module method takes them.
    return provideViewMoreUsecase(viewMoreRepositoryProvider.get(), keyProvider.get());
  }

  public static ViewMoreModule_ProvideViewMoreUsecaseFactory create(
      Provider<ViewMoreRepository> viewMoreRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new ViewMoreModule_ProvideViewMoreUsecaseFactory(viewMoreRepositoryProvider, keyProvider);
  }

  public static GetViewMoreUseCase provideViewMoreUsecase(
      ViewMoreRepository viewMoreRepository, KeyProvider keyProvider) {
    // Throws NullPointerException when the module returns null, so a null use case is never handed
    // out.
    return Preconditions.checkNotNullFromProvides(ViewMoreModule.INSTANCE.provideViewMoreUsecase(viewMoreRepository, keyProvider));
  }
}
