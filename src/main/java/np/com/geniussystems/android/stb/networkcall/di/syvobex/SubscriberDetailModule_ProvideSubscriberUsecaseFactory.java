/*
 * Builds a GetSubscriberDetailUseCase from a SubscriberRepository and a KeyProvider. get()
 * resolves both from their providers and passes them to the static method. That method calls
 * SubscriberDetailModule.INSTANCE.provideSubscriberUsecase and rejects null. Neither dependency is
 * touched until get() runs, and nothing is cached between calls.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber.SubscriberRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberDetailUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriberDetailModule_ProvideSubscriberUsecaseFactory implements Factory<GetSubscriberDetailUseCase> {
  /**
   * Source of the SubscriberRepository handed to the use case; queried on each get().
   */
  private final Provider<SubscriberRepository> subscriberRepositoryProvider;

  /**
   * Source of the KeyProvider that accompanies the repository into the use case.
   */
  private final Provider<KeyProvider> keyProvider;

  public SubscriberDetailModule_ProvideSubscriberUsecaseFactory(
      Provider<SubscriberRepository> subscriberRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.subscriberRepositoryProvider = subscriberRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSubscriberDetailUseCase get() {
    // Left-to-right evaluation resolves the repository before the key provider.
    return provideSubscriberUsecase(subscriberRepositoryProvider.get(), keyProvider.get());
  }

  public static SubscriberDetailModule_ProvideSubscriberUsecaseFactory create(
      Provider<SubscriberRepository> subscriberRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    return new SubscriberDetailModule_ProvideSubscriberUsecaseFactory(subscriberRepositoryProvider, keyProvider);
  }

  public static GetSubscriberDetailUseCase provideSubscriberUsecase(
      SubscriberRepository subscriberRepository, KeyProvider keyProvider) {
    // A null from the module raises a NullPointerException here, so this method never returns
    // null.
    return Preconditions.checkNotNullFromProvides(SubscriberDetailModule.INSTANCE.provideSubscriberUsecase(subscriberRepository, keyProvider));
  }
}
