/*
 * Assembles OfferRepositoryImpl objects for injection. It keeps a Provider of OfferDataSource, and
 * inside get() it resolves the provider and passes the data source to newInstance.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.offer.OfferDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfferRepositoryImpl_Factory implements Factory<OfferRepositoryImpl> {
  // Resolved lazily on each get(), so the factory can be built before any OfferDataSource exists.
  private final Provider<OfferDataSource> offerDataSourceProvider;

  public OfferRepositoryImpl_Factory(Provider<OfferDataSource> offerDataSourceProvider) {
    this.offerDataSourceProvider = offerDataSourceProvider;
  }

  @Override
  public OfferRepositoryImpl get() {
    // The factory keeps no instance, so repeated calls give separate repositories, each holding
    // the data source returned by that call.
    return newInstance(offerDataSourceProvider.get());
  }

  public static OfferRepositoryImpl_Factory create(
      Provider<OfferDataSource> offerDataSourceProvider) {
    return new OfferRepositoryImpl_Factory(offerDataSourceProvider);
  }

  public static OfferRepositoryImpl newInstance(OfferDataSource offerDataSource) {
    return new OfferRepositoryImpl(offerDataSource);
  }
}
