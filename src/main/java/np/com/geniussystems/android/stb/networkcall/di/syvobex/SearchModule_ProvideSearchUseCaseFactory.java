/*
 * Assembles a GetSearchShowcaseUseCase from two dependencies. get() resolves a SearchRepository
 * and a KeyProvider from their providers and passes both to the static method, which defers to
 * SearchModule.INSTANCE and rejects null. Together with the search data source and repository
 * factories it completes the chain ApiService, SearchDataSource, SearchRepository, use case.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.search.SearchRepository;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSearchShowcaseUseCase;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchModule_ProvideSearchUseCaseFactory implements Factory<GetSearchShowcaseUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Provides the KeyProvider handed to the use case alongside the repository.
   */
  private final Provider<KeyProvider> keyProvider;

  public SearchModule_ProvideSearchUseCaseFactory(
      Provider<SearchRepository> searchRepositoryProvider, Provider<KeyProvider> keyProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSearchShowcaseUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the key
    // provider. If the first throws, the second is never called.
    return provideSearchUseCase(searchRepositoryProvider.get(), keyProvider.get());
  }

  public static SearchModule_ProvideSearchUseCaseFactory create(
      Provider<SearchRepository> searchRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new SearchModule_ProvideSearchUseCaseFactory(searchRepositoryProvider, keyProvider);
  }

  /**
   * Callers that already hold both objects can call this directly and skip the providers.
   */
  public static GetSearchShowcaseUseCase provideSearchUseCase(
      SearchRepository searchRepository, KeyProvider keyProvider) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchUseCase(searchRepository, keyProvider));
  }
}
