/*
 * Provides a TokenClaimsParser from a RemotePreferences. get resolves the preferences from its
 * provider, then provideAppDataSource passes them to AppModule.INSTANCE.provideTokenClaimsParser
 * and checks that the result is not null. The class holds only that one provider and no other
 * state.
 */
package np.com.geniussystems.stb.account.core;

import preferences.RemotePreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.config.TokenClaimsParser;
import app.config.AppModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AppModule_ProvideAppDataSourceFactory implements Factory<TokenClaimsParser> {
  private final Provider<RemotePreferences> remotePreferencesProvider;

  public AppModule_ProvideAppDataSourceFactory(
      Provider<RemotePreferences> remotePreferencesProvider) {
    this.remotePreferencesProvider = remotePreferencesProvider;
  }

  @Override
  public TokenClaimsParser get() {
    return provideAppDataSource(remotePreferencesProvider.get());
  }

  public static AppModule_ProvideAppDataSourceFactory create(
      Provider<RemotePreferences> remotePreferencesProvider) {
    return new AppModule_ProvideAppDataSourceFactory(remotePreferencesProvider);
  }

  /**
   * Static entry point that skips the provider; a null from the module method becomes a
   * NullPointerException rather than being returned.
   */
  public static TokenClaimsParser provideAppDataSource(RemotePreferences remotePreferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTokenClaimsParser(remotePreferences));
  }
}
