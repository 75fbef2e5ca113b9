/*
 * Produces the AdsRepository binding. get() takes an AdsDataSource from its Provider and passes it
 * through AdsModule.INSTANCE.provideAdsRepository. The data source is injected without a
 * qualifier. The repository type it returns is what the ads use case factory consumes alongside a
 * KeyProvider.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.ads.AdsDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.ads.AdsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdsModule_ProvideAdsRepositoryFactory implements Factory<AdsRepository> {
  private final Provider<AdsDataSource> adsDataSourceProvider;

  public AdsModule_ProvideAdsRepositoryFactory(Provider<AdsDataSource> adsDataSourceProvider) {
    this.adsDataSourceProvider = adsDataSourceProvider;
  }

  @Override
  public AdsRepository get() {
    // Each call resolves the data source Provider again; nothing is cached in this factory.
    return provideAdsRepository(adsDataSourceProvider.get());
  }

  public static AdsModule_ProvideAdsRepositoryFactory create(
      Provider<AdsDataSource> adsDataSourceProvider) {
    return new AdsModule_ProvideAdsRepositoryFactory(adsDataSourceProvider);
  }

  public static AdsRepository provideAdsRepository(AdsDataSource adsDataSource) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideAdsRepository(adsDataSource));
  }
}
