/*
 * Builds a SubscriberRepository for Dagger's object graph. get() pulls a SubscriberDataSource from
 * the injected provider and hands it to the static providerSubscriberRepository. That method calls
 * the method of the same name on the SubscriberDetailModule singleton and rejects a null result.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.subscriber.SubscriberDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber.SubscriberRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriberDetailModule_ProviderSubscriberRepositoryFactory implements Factory<SubscriberRepository> {
  /**
   * The data source is fetched only inside get(), and each call asks this provider again, so this
   * factory never holds an instance itself.
   */
  private final Provider<SubscriberDataSource> subscriberDataSourceProvider;

  public SubscriberDetailModule_ProviderSubscriberRepositoryFactory(
      Provider<SubscriberDataSource> subscriberDataSourceProvider) {
    this.subscriberDataSourceProvider = subscriberDataSourceProvider;
  }

  @Override
  public SubscriberRepository get() {
    return providerSubscriberRepository(subscriberDataSourceProvider.get());
  }

  /**
   * Generated component code uses this instead of the constructor to wire the factory to its one
   * dependency.
   */
  public static SubscriberDetailModule_ProviderSubscriberRepositoryFactory create(
      Provider<SubscriberDataSource> subscriberDataSourceProvider) {
    return new SubscriberDetailModule_ProviderSubscriberRepositoryFactory(subscriberDataSourceProvider);
  }

  public static SubscriberRepository providerSubscriberRepository(
      SubscriberDataSource subscriberDataSource) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(SubscriberDetailModule.INSTANCE.providerSubscriberRepository(subscriberDataSource));
  }
}
