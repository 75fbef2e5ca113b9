/*
 * Builds SubscriberRepositoryImpl for Dagger by pairing a stored SubscriberDataSource provider
 * with the repository constructor. get reads the provider once per call and forwards the result to
 * newInstance. The repository therefore receives a resolved data source, never the provider.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.subscriber.SubscriberDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriberRepositoryImpl_Factory implements Factory<SubscriberRepositoryImpl> {
  // Not checked for null here; a null provider fails only when get is first called.
  private final Provider<SubscriberDataSource> subscriberDataSourceProvider;

  public SubscriberRepositoryImpl_Factory(
      Provider<SubscriberDataSource> subscriberDataSourceProvider) {
    this.subscriberDataSourceProvider = subscriberDataSourceProvider;
  }

  @Override
  public SubscriberRepositoryImpl get() {
    return newInstance(subscriberDataSourceProvider.get());
  }

  // Equivalent to calling the constructor directly with the same provider.
  public static SubscriberRepositoryImpl_Factory create(
      Provider<SubscriberDataSource> subscriberDataSourceProvider) {
    return new SubscriberRepositoryImpl_Factory(subscriberDataSourceProvider);
  }

  public static SubscriberRepositoryImpl newInstance(SubscriberDataSource subscriberDataSource) {
    return new SubscriberRepositoryImpl(subscriberDataSource);
  }
}
