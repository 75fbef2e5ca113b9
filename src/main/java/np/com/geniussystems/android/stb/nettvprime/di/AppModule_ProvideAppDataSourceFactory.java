/*
 * Supplies the AppDataSource binding by handing a RemotePreferences, drawn from a provider, to the
 * module's provideAppDataSource. Unlike the unscoped AppDataSourceImpl factory, this binding
 * carries singleton scope metadata. Even so, get() invokes the module on every call and keeps no
 * instance.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import preferences.RemotePreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import datasource.AppDataSource;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppDataSourceFactory implements Factory<AppDataSource> {
  private final Provider<RemotePreferences> remotePreferencesProvider;

  public AppModule_ProvideAppDataSourceFactory(Provider<RemotePreferences> remotePreferencesProvider) {
    this.remotePreferencesProvider = remotePreferencesProvider;
  }

  @Override
  public AppDataSource get() {
    return provideAppDataSource(remotePreferencesProvider.get());
  }

  public static AppModule_ProvideAppDataSourceFactory create(
      Provider<RemotePreferences> remotePreferencesProvider) {
    return new AppModule_ProvideAppDataSourceFactory(remotePreferencesProvider);
  }

  public static AppDataSource provideAppDataSource(RemotePreferences remotePreferences) {
    // Rejects a null module result with NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppDataSource(remotePreferences));
  }
}
