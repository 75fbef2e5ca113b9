/*
 * Produces GetSearchShowcaseUseCase instances by drawing a SearchRepository and a KeyProvider from
 * two providers whenever get() is called and passing both to the constructor.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.repository.search.SearchRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSearchShowcaseUseCase_Factory implements Factory<GetSearchShowcaseUseCase> {
  /**
   * Not called in the constructor; it is invoked only when get() builds a use case.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<KeyProvider> keyProvider;

  public GetSearchShowcaseUseCase_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<KeyProvider> keyProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public GetSearchShowcaseUseCase get() {
    // Evaluates the repository provider before the key provider and returns a distinct use case on
    // every call.
    return newInstance(searchRepositoryProvider.get(), keyProvider.get());
  }

  /**
   * Just wraps the given providers without fetching anything.
   */
  public static GetSearchShowcaseUseCase_Factory create(
      Provider<SearchRepository> searchRepositoryProvider, Provider<KeyProvider> keyProvider) {
    return new GetSearchShowcaseUseCase_Factory(searchRepositoryProvider, keyProvider);
  }

  public static GetSearchShowcaseUseCase newInstance(SearchRepository searchRepository,
      KeyProvider keyProvider) {
    // Builds the use case directly from dependencies already in hand, skipping providers; get()
    // uses this same path.
    return new GetSearchShowcaseUseCase(searchRepository, keyProvider);
  }
}
