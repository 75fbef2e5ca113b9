/*
 * Supplies TokenManager for Dagger by passing the application-qualified Context from its provider
 * to AppProvidersModule.provideTokenManager. The Singleton scope exists only as metadata: the
 * factory keeps no instance, so every get() call reaches the module method again.
 */
package np.com.androidtv.di;

import app.di.hilt.AppProvidersModule;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.androidtv.TokenManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MainAppModule_ProvideTokenManagerFactory implements Factory<TokenManager> {
  private final Provider<Context> contextProvider;

  public MainAppModule_ProvideTokenManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenManager get() {
    return provideTokenManager(contextProvider.get());
  }

  public static MainAppModule_ProvideTokenManagerFactory create(
      Provider<Context> contextProvider) {
    return new MainAppModule_ProvideTokenManagerFactory(contextProvider);
  }

  public static TokenManager provideTokenManager(Context context) {
    // The module's result must be non-null; a null throws NullPointerException before anything is
    // returned.
    return Preconditions.checkNotNullFromProvides(AppProvidersModule.INSTANCE.provideTokenManager(context));
  }
}
