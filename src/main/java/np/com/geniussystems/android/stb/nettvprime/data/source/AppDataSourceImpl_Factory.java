/*
 * Builds AppDataSourceImpl by constructor call, taking its RemotePreferences dependency from an
 * injected provider each time get() runs. The static newInstance builds one from a
 * RemotePreferences the caller already holds.
 */
package np.com.geniussystems.android.stb.nettvprime.data.source;

import preferences.RemotePreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import datasource.AppDataSourceImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppDataSourceImpl_Factory implements Factory<AppDataSourceImpl> {
  private final Provider<RemotePreferences> remotePreferencesProvider;

  public AppDataSourceImpl_Factory(Provider<RemotePreferences> remotePreferencesProvider) {
    this.remotePreferencesProvider = remotePreferencesProvider;
  }

  @Override
  public AppDataSourceImpl get() {
    // Each call resolves the provider and builds a new AppDataSourceImpl, since the empty scope
    // metadata above marks this binding unscoped.
    return newInstance(remotePreferencesProvider.get());
  }

  public static AppDataSourceImpl_Factory create(
      Provider<RemotePreferences> remotePreferencesProvider) {
    return new AppDataSourceImpl_Factory(remotePreferencesProvider);
  }

  public static AppDataSourceImpl newInstance(RemotePreferences remotePreferences) {
    return new AppDataSourceImpl(remotePreferences);
  }
}
