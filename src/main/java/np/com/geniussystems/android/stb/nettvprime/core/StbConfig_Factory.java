/*
 * Dagger factory that builds StbConfig from a remote preference path string supplied by a
 * provider.
 */
package np.com.geniussystems.android.stb.nettvprime.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StbConfig_Factory implements Factory<StbConfig> {
  /**
   * The String comes from this provider, and the metadata above records no qualifier for it.
   */
  private final Provider<String> remotePreferencePathProvider;

  public StbConfig_Factory(Provider<String> remotePreferencePathProvider) {
    this.remotePreferencePathProvider = remotePreferencePathProvider;
  }

  @Override
  public StbConfig get() {
    // A new StbConfig is built from the provider's current value on each call.
    return newInstance(remotePreferencePathProvider.get());
  }

  public static StbConfig_Factory create(Provider<String> remotePreferencePathProvider) {
    return new StbConfig_Factory(remotePreferencePathProvider);
  }

  public static StbConfig newInstance(String remotePreferencePath) {
    return new StbConfig(remotePreferencePath);
  }
}
