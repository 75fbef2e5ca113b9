package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexContinueWatchingUseCase;

/**
 * Unlike the category detail use case, this one takes only a SyvoBexRepository and no
 * KeyProvider. The binding is unscoped, so every get() yields a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyvoBexModule_ProvideSyvoBexContinueWatchingUsecaseFactory implements Factory<GetSyvoBexContinueWatchingUseCase> {
  private final Provider<SyvoBexRepository> syvoBexRepositoryProvider;

  public SyvoBexModule_ProvideSyvoBexContinueWatchingUsecaseFactory(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider) {
    this.syvoBexRepositoryProvider = syvoBexRepositoryProvider;
  }

  @Override
  public GetSyvoBexContinueWatchingUseCase get() {
    // The repository provider is asked again on each call, so repeated use cases share a
    // repository only if that binding is scoped.
    return provideSyvoBexContinueWatchingUsecase(syvoBexRepositoryProvider.get());
  }

  public static SyvoBexModule_ProvideSyvoBexContinueWatchingUsecaseFactory create(
      Provider<SyvoBexRepository> syvoBexRepositoryProvider) {
    return new SyvoBexModule_ProvideSyvoBexContinueWatchingUsecaseFactory(syvoBexRepositoryProvider);
  }

  public static GetSyvoBexContinueWatchingUseCase provideSyvoBexContinueWatchingUsecase(
      SyvoBexRepository syvoBexRepository) {
    // A null result from SyvoBexModule raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideSyvoBexContinueWatchingUsecase(syvoBexRepository));
  }
}
