/*
 * Builds GetBtbnUseCase objects around a BtbnRepository. The repository provider is stored by the
 * constructor or by create() and called only inside get(), which passes its result straight to the
 * GetBtbnUseCase constructor.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.btbn.BtbnRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBtbnUseCase_Factory implements Factory<GetBtbnUseCase> {
  private final Provider<BtbnRepository> repositoryProvider;

  public GetBtbnUseCase_Factory(Provider<BtbnRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBtbnUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetBtbnUseCase_Factory create(Provider<BtbnRepository> repositoryProvider) {
    return new GetBtbnUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a BtbnRepository build the use case without a provider.
   */
  public static GetBtbnUseCase newInstance(BtbnRepository repository) {
    return new GetBtbnUseCase(repository);
  }
}
