/*
 * Wraps an OfferDataSource into an OfferRepository through the module's shared INSTANCE, sitting
 * between the data source and use case bindings. get() resolves the source and delegates to the
 * static provideOfferRepository, which runs the same null check for direct callers.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.offer.OfferDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.offer.OfferRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class OfferModule_ProvideOfferRepositoryFactory implements Factory<OfferRepository> {
  // Stored unresolved, so constructing this factory does not build the data source; each get()
  // asks for it again.
  private final Provider<OfferDataSource> offerDataSourceProvider;

  public OfferModule_ProvideOfferRepositoryFactory(
      Provider<OfferDataSource> offerDataSourceProvider) {
    this.offerDataSourceProvider = offerDataSourceProvider;
  }

  @Override
  public OfferRepository get() {
    return provideOfferRepository(offerDataSourceProvider.get());
  }

  public static OfferModule_ProvideOfferRepositoryFactory create(
      Provider<OfferDataSource> offerDataSourceProvider) {
    return new OfferModule_ProvideOfferRepositoryFactory(offerDataSourceProvider);
  }

  public static OfferRepository provideOfferRepository(OfferDataSource offerDataSource) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(OfferModule.INSTANCE.provideOfferRepository(offerDataSource));
  }
}
