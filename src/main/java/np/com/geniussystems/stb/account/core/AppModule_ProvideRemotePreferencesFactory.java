/*
 * Creates RemotePreferences from an application Context and an AppConfig. Both come from providers
 * resolved inside get, which hands them to provideRemotePreferences; that static method delegates
 * to AppModule.INSTANCE.provideRemotePreferences and rejects a null result.
 */
package np.com.geniussystems.stb.account.core;

import preferences.RemotePreferences;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.config.AppConfig;
import app.config.AppModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AppModule_ProvideRemotePreferencesFactory implements Factory<RemotePreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  public AppModule_ProvideRemotePreferencesFactory(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public RemotePreferences get() {
    // Context is resolved first, then AppConfig; no result is cached, so each call runs the module
    // method again.
    return provideRemotePreferences(contextProvider.get(), appConfigProvider.get());
  }

  public static AppModule_ProvideRemotePreferencesFactory create(
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
    return new AppModule_ProvideRemotePreferencesFactory(contextProvider, appConfigProvider);
  }

  // Usable without providers when both arguments are already at hand; a null from the module
  // becomes a NullPointerException.
  public static RemotePreferences provideRemotePreferences(Context context, AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemotePreferences(context, appConfig));
  }
}
