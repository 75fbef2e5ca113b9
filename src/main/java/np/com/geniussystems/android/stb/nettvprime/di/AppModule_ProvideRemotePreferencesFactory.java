/*
 * Supplies RemotePreferences by passing two dependencies, the application-qualified Context and an
 * AppConfig, to the module's provideMainPreferences. The AppDataSource and AppDataSourceImpl
 * factories both take a RemotePreferences provider, so this binding sits between AppConfig and the
 * data source layer.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import preferences.RemotePreferences;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.nettvprime.core.AppConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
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
    // The Context provider is asked before the AppConfig provider, following Java's left-to-right
    // argument order.
    return provideRemotePreferences(contextProvider.get(), appConfigProvider.get());
  }

  public static AppModule_ProvideRemotePreferencesFactory create(
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
    return new AppModule_ProvideRemotePreferencesFactory(contextProvider, appConfigProvider);
  }

  public static RemotePreferences provideRemotePreferences(Context context,
      AppConfig appConfig) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMainPreferences(context, appConfig));
  }
}
