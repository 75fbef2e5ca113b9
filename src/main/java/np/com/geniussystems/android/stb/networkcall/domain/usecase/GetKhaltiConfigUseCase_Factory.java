/*
 * Builds GetKhaltiConfigUseCase objects around a KhaltiConfigRepository. The repository provider
 * is stored as given and called only within get(). Its result goes straight to the
 * GetKhaltiConfigUseCase constructor through newInstance, so each get() produces another instance.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.khalti_config.KhaltiConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetKhaltiConfigUseCase_Factory implements Factory<GetKhaltiConfigUseCase> {
  private final Provider<KhaltiConfigRepository> khaltiConfigRepositoryProvider;

  public GetKhaltiConfigUseCase_Factory(
      Provider<KhaltiConfigRepository> khaltiConfigRepositoryProvider) {
    this.khaltiConfigRepositoryProvider = khaltiConfigRepositoryProvider;
  }

  @Override
  public GetKhaltiConfigUseCase get() {
    // The lookup happens here, so a failing repository provider surfaces as an exception from
    // get(), not from create().
    return newInstance(khaltiConfigRepositoryProvider.get());
  }

  public static GetKhaltiConfigUseCase_Factory create(
      Provider<KhaltiConfigRepository> khaltiConfigRepositoryProvider) {
    return new GetKhaltiConfigUseCase_Factory(khaltiConfigRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, with no provider involved.
   */
  public static GetKhaltiConfigUseCase newInstance(KhaltiConfigRepository khaltiConfigRepository) {
    return new GetKhaltiConfigUseCase(khaltiConfigRepository);
  }
}
