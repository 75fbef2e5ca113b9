/*
 * Supplies ConfigService objects, which need no dependencies, through one shared, stateless
 * factory. get() builds a new ConfigService on every call, so it does not itself enforce the
 * recorded Singleton scope.
 */
package np.com.geniussystems.android.stb.networkcall.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigService_Factory implements Factory<ConfigService> {
  @Override
  public ConfigService get() {
    return newInstance();
  }

  public static ConfigService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfigService newInstance() {
    return new ConfigService();
  }

  // The JVM initialises this holder only when create() first touches it, so the shared factory is
  // created lazily without explicit locking.
  public static final class InstanceHolder {
    private static final ConfigService_Factory INSTANCE = new ConfigService_Factory();

    private InstanceHolder() {}
  }
}
