/*
 * Last step of the Btbn chain. get() resolves a BtbnRepository and passes it to
 * BtbnModule.INSTANCE.provideBtnUsecase, returning a GetBtbnUseCase. Because get() caches nothing,
 * each call asks the repository Provider again and produces a separate use case.
 */
package np.com.geniussystems.android.stb.networkcall.di.btbn;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.btbn.BtbnRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBtbnUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BtbnModule_ProvideBtnUsecaseFactory implements Factory<GetBtbnUseCase> {
  private final Provider<BtbnRepository> btbnRepositoryProvider;

  public BtbnModule_ProvideBtnUsecaseFactory(Provider<BtbnRepository> btbnRepositoryProvider) {
    this.btbnRepositoryProvider = btbnRepositoryProvider;
  }

  @Override
  public GetBtbnUseCase get() {
    return provideBtnUsecase(btbnRepositoryProvider.get());
  }

  public static BtbnModule_ProvideBtnUsecaseFactory create(
      Provider<BtbnRepository> btbnRepositoryProvider) {
    // Keeps the Provider unresolved, so the repository is only built when get() runs.
    return new BtbnModule_ProvideBtnUsecaseFactory(btbnRepositoryProvider);
  }

  public static GetBtbnUseCase provideBtnUsecase(BtbnRepository btbnRepository) {
    // A null from the module method throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(BtbnModule.INSTANCE.provideBtnUsecase(btbnRepository));
  }
}
