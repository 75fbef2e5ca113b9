/*
 * Creates an OfferDataSource from an ApiService by passing the service, resolved on each get(), to
 * the module's shared INSTANCE. The returned source is null-checked and not stored, so repeated
 * get() calls repeat the module call.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.offer.OfferDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * This binding is tagged with javax.inject.Named in its qualifier metadata, so injection sites
 * must ask for it under that qualifier as well as by type.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class OfferModule_ProvideOfferDataSourceFactory implements Factory<OfferDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public OfferModule_ProvideOfferDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OfferDataSource get() {
    return provideOfferDataSource(apiServiceProvider.get());
  }

  public static OfferModule_ProvideOfferDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new OfferModule_ProvideOfferDataSourceFactory(apiServiceProvider);
  }

  public static OfferDataSource provideOfferDataSource(ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(OfferModule.INSTANCE.provideOfferDataSource(apiService));
  }
}
