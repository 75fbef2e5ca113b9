/*
 * Produces FingerPrintRepositoryImpl objects for the injection graph. get() resolves a stored
 * Provider of FingerPrintDataSource and passes the result to newInstance, which calls the
 * constructor.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint.FingerPrintDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FingerPrintRepositoryImpl_Factory implements Factory<FingerPrintRepositoryImpl> {
  // Held as a provider rather than a data source, so the dependency is looked up lazily on each
  // get() instead of once at construction.
  private final Provider<FingerPrintDataSource> fingerPrintDataSourceProvider;

  public FingerPrintRepositoryImpl_Factory(
      Provider<FingerPrintDataSource> fingerPrintDataSourceProvider) {
    this.fingerPrintDataSourceProvider = fingerPrintDataSourceProvider;
  }

  @Override
  public FingerPrintRepositoryImpl get() {
    return newInstance(fingerPrintDataSourceProvider.get());
  }

  public static FingerPrintRepositoryImpl_Factory create(
      Provider<FingerPrintDataSource> fingerPrintDataSourceProvider) {
    return new FingerPrintRepositoryImpl_Factory(fingerPrintDataSourceProvider);
  }

  // Takes the data source directly and bypasses the provider.
  public static FingerPrintRepositoryImpl newInstance(
      FingerPrintDataSource fingerPrintDataSource) {
    return new FingerPrintRepositoryImpl(fingerPrintDataSource);
  }
}
