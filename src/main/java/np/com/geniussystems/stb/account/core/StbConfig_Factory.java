/*
 * Builds StbConfig objects from a String, the remote preference path, by resolving it from a
 * Provider in get and passing it to the StbConfig constructor.
 */
package np.com.geniussystems.stb.account.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.nettvprime.core.StbConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StbConfig_Factory implements Factory<StbConfig> {
  /**
   * A plain String is injected, so which path arrives depends on the binding supplying this
   * Provider; the factory neither checks nor alters it.
   */
  private final Provider<String> remotePreferencePathProvider;

  public StbConfig_Factory(Provider<String> remotePreferencePathProvider) {
    this.remotePreferencePathProvider = remotePreferencePathProvider;
  }

  @Override
  public StbConfig get() {
    return newInstance(remotePreferencePathProvider.get());
  }

  public static StbConfig_Factory create(Provider<String> remotePreferencePathProvider) {
    return new StbConfig_Factory(remotePreferencePathProvider);
  }

  public static StbConfig newInstance(String remotePreferencePath) {
    return new StbConfig(remotePreferencePath);
  }
}
