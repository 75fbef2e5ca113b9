/*
 * Builds TokenRepositoryImpl for Dagger by taking a TokenManager from its provider and passing it
 * to the constructor. get() resolves that dependency on each call and hands it to newInstance,
 * which callers that already hold a TokenManager can also call directly.
 */
package np.com.androidtv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here. get() itself never caches and builds a new
 * TokenRepositoryImpl on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SmartTokenRepoImpl_Factory implements Factory<TokenRepositoryImpl> {
  /**
   * Queried once per get() call; the factory keeps no TokenManager of its own.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  public SmartTokenRepoImpl_Factory(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public TokenRepositoryImpl get() {
    return newInstance(tokenManagerProvider.get());
  }

  public static SmartTokenRepoImpl_Factory create(Provider<TokenManager> tokenManagerProvider) {
    return new SmartTokenRepoImpl_Factory(tokenManagerProvider);
  }

  public static TokenRepositoryImpl newInstance(TokenManager tokenManager) {
    return new TokenRepositoryImpl(tokenManager);
  }
}
