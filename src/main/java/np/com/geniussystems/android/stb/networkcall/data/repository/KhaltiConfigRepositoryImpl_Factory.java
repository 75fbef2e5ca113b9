/*
 * Supplies KhaltiConfigRepositoryImpl objects. The factory holds a Provider of
 * KhaltiConfigDataSource, get() pulls one data source from it per call, and newInstance wraps that
 * data source in a new repository.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.wallet.KhaltiConfigDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class KhaltiConfigRepositoryImpl_Factory implements Factory<KhaltiConfigRepositoryImpl> {
  private final Provider<KhaltiConfigDataSource> khaltiConfigDataSourceProvider;

  public KhaltiConfigRepositoryImpl_Factory(
      Provider<KhaltiConfigDataSource> khaltiConfigDataSourceProvider) {
    this.khaltiConfigDataSourceProvider = khaltiConfigDataSourceProvider;
  }

  @Override
  public KhaltiConfigRepositoryImpl get() {
    // No caching happens here. Callers that need one shared repository must keep the result
    // themselves or rely on scoping applied outside this class.
    return newInstance(khaltiConfigDataSourceProvider.get());
  }

  // Equivalent to the public constructor, offered as a static entry point.
  public static KhaltiConfigRepositoryImpl_Factory create(
      Provider<KhaltiConfigDataSource> khaltiConfigDataSourceProvider) {
    return new KhaltiConfigRepositoryImpl_Factory(khaltiConfigDataSourceProvider);
  }

  public static KhaltiConfigRepositoryImpl newInstance(
      KhaltiConfigDataSource khaltiConfigDataSource) {
    return new KhaltiConfigRepositoryImpl(khaltiConfigDataSource);
  }
}
