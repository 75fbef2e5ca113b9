/*
 * Produces a FingerPrintRepository. get() resolves a FingerPrintDataSource from its provider, and
 * the static method passes it to
 * SubscriberDetailModule.INSTANCE.provideFingerSubscriberRepository, throwing a
 * NullPointerException on null. SubscriberDetailModule thus supplies the fingerprint repository as
 * well as the subscriber data source and use case.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint.FingerPrintDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.fingerPrint.FingerPrintRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriberDetailModule_ProvideFingerSubscriberRepositoryFactory implements Factory<FingerPrintRepository> {
  /**
   * Asked on each get(); this class stores no result.
   */
  private final Provider<FingerPrintDataSource> fingerPrintDataSourceProvider;

  public SubscriberDetailModule_ProvideFingerSubscriberRepositoryFactory(
      Provider<FingerPrintDataSource> fingerPrintDataSourceProvider) {
    this.fingerPrintDataSourceProvider = fingerPrintDataSourceProvider;
  }

  @Override
  public FingerPrintRepository get() {
    return provideFingerSubscriberRepository(fingerPrintDataSourceProvider.get());
  }

  public static SubscriberDetailModule_ProvideFingerSubscriberRepositoryFactory create(
      Provider<FingerPrintDataSource> fingerPrintDataSourceProvider) {
    return new SubscriberDetailModule_ProvideFingerSubscriberRepositoryFactory(fingerPrintDataSourceProvider);
  }

  /**
   * The parameter is named fingerSubscriberDataSource but has type FingerPrintDataSource, the same
   * kind of object the field's provider returns.
   */
  public static FingerPrintRepository provideFingerSubscriberRepository(
      FingerPrintDataSource fingerSubscriberDataSource) {
    return Preconditions.checkNotNullFromProvides(SubscriberDetailModule.INSTANCE.provideFingerSubscriberRepository(fingerSubscriberDataSource));
  }
}
