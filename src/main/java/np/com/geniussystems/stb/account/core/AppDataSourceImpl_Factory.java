/*
 * Supplies AppDataSourceImpl instances by fetching a RemotePreferences from its provider and
 * handing it to the constructor. The static newInstance lets callers build one directly from a
 * RemotePreferences they already hold.
 */
package np.com.geniussystems.stb.account.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import datasource.AppDataSourceImpl;

import preferences.RemotePreferences;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AppDataSourceImpl_Factory implements Factory<AppDataSourceImpl> {
  private final Provider<RemotePreferences> remotePreferencesProvider;

  public AppDataSourceImpl_Factory(Provider<RemotePreferences> remotePreferencesProvider) {
    this.remotePreferencesProvider = remotePreferencesProvider;
  }

  /**
   * No instance is cached here, so every call resolves RemotePreferences again and returns a new
   * AppDataSourceImpl.
   */
  @Override
  public AppDataSourceImpl get() {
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
