/*
 * Builds the BtbnRepository binding. get() resolves a BtbnDataSource from its Provider and hands
 * it to BtbnModule.INSTANCE.provideBtbnRepository. It sits in the middle of the Btbn chain: it
 * takes the type the data source factory yields and yields the type the GetBtbnUseCase factory
 * needs. The empty QualifierMetadata means the data source is injected without a qualifier.
 */
package np.com.geniussystems.android.stb.networkcall.di.btbn;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.btbn.BtbnDataSource;
import np.com.geniussystems.android.stb.networkcall.domain.repository.btbn.BtbnRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BtbnModule_ProvideBtbnRepositoryFactory implements Factory<BtbnRepository> {
  private final Provider<BtbnDataSource> btbnDataSourceProvider;

  public BtbnModule_ProvideBtbnRepositoryFactory(Provider<BtbnDataSource> btbnDataSourceProvider) {
    this.btbnDataSourceProvider = btbnDataSourceProvider;
  }

  @Override
  public BtbnRepository get() {
    return provideBtbnRepository(btbnDataSourceProvider.get());
  }

  public static BtbnModule_ProvideBtbnRepositoryFactory create(
      Provider<BtbnDataSource> btbnDataSourceProvider) {
    return new BtbnModule_ProvideBtbnRepositoryFactory(btbnDataSourceProvider);
  }

  public static BtbnRepository provideBtbnRepository(BtbnDataSource btbnDataSource) {
    // A null repository from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(BtbnModule.INSTANCE.provideBtbnRepository(btbnDataSource));
  }
}
