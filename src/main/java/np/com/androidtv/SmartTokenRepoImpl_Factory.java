package np.com.androidtv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here. get() itself never caches and builds a new
 * SmartTokenRepoImpl on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SmartTokenRepoImpl_Factory implements Factory<SmartTokenRepoImpl> {
  private final Provider<TokenManager> tokenManagerProvider;

  public SmartTokenRepoImpl_Factory(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public SmartTokenRepoImpl get() {
    // The TokenManager is fetched at call time, not in the constructor.
    return newInstance(tokenManagerProvider.get());
  }

  public static SmartTokenRepoImpl_Factory create(Provider<TokenManager> tokenManagerProvider) {
    return new SmartTokenRepoImpl_Factory(tokenManagerProvider);
  }

  public static SmartTokenRepoImpl newInstance(TokenManager tokenManager) {
    return new SmartTokenRepoImpl(tokenManager);
  }
}
