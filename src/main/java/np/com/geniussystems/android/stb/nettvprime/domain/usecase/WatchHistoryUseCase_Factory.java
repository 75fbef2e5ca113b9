/*
 * Creates a WatchHistoryInteractor for Dagger: on each get() it takes a WatchHistoryRepository
 * from its provider and passes it to the interactor's constructor through newInstance.
 */
package np.com.geniussystems.android.stb.nettvprime.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.repository.WatchHistoryRepository;

import app.auth3.WatchHistoryInteractor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WatchHistoryUseCase_Factory implements Factory<WatchHistoryInteractor> {
  private final Provider<WatchHistoryRepository> watchHistoryRepositoryProvider;

  public WatchHistoryUseCase_Factory(
      Provider<WatchHistoryRepository> watchHistoryRepositoryProvider) {
    this.watchHistoryRepositoryProvider = watchHistoryRepositoryProvider;
  }

  @Override
  public WatchHistoryInteractor get() {
    // Resolved at call time, so the new interactor receives whichever WatchHistoryRepository the
    // provider returns on that call.
    return newInstance(watchHistoryRepositoryProvider.get());
  }

  public static WatchHistoryUseCase_Factory create(
      Provider<WatchHistoryRepository> watchHistoryRepositoryProvider) {
    return new WatchHistoryUseCase_Factory(watchHistoryRepositoryProvider);
  }

  public static WatchHistoryInteractor newInstance(
      WatchHistoryRepository watchHistoryRepository) {
    // No null check happens here, unlike the repository's provide method, which rejects null.
    return new WatchHistoryInteractor(watchHistoryRepository);
  }
}
