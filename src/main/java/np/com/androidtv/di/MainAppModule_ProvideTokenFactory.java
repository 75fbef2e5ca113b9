/*
 * Supplies a String for Dagger by taking a TokenManager from its provider and passing it to
 * AppProvidersModule.provideAccessToken. The binding has no scope, so every get() call asks the
 * module for the string again, and nothing is stored here.
 */
package np.com.androidtv.di;

import app.di.hilt.AppProvidersModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.androidtv.TokenManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainAppModule_ProvideTokenFactory implements Factory<String> {
  private final Provider<TokenManager> tokenManagerProvider;

  public MainAppModule_ProvideTokenFactory(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public String get() {
    return provideToken(tokenManagerProvider.get());
  }

  public static MainAppModule_ProvideTokenFactory create(
      Provider<TokenManager> tokenManagerProvider) {
    return new MainAppModule_ProvideTokenFactory(tokenManagerProvider);
  }

  public static String provideToken(TokenManager tokenManager) {
    // If the module method returns null, this throws NullPointerException instead of passing the
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(AppProvidersModule.INSTANCE.provideAccessToken(tokenManager));
  }
}
