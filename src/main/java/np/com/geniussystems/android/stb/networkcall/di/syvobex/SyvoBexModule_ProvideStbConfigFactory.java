/*
 * Supplies the StbLauncherConfig from SyvoBexModule with no inputs. The stateless factory is
 * shared through a lazily built holder instance returned by create().
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import np.com.geniussystems.android.stb.networkcall.data.network.StbLauncherConfig;

/**
 * Singleton scope is metadata only. get() asks the module for a config on every call.
 */
@ScopeMetadata(
    "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
public final class SyvoBexModule_ProvideStbConfigFactory implements Factory<StbLauncherConfig> {
  @Override
  public StbLauncherConfig get() {
    return provideStbConfig();
  }

  public static SyvoBexModule_ProvideStbConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static route to the same checked value. A null config throws NullPointerException.
   */
  public static StbLauncherConfig provideStbConfig() {
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideStbConfig());
  }

  /**
   * INSTANCE is built once, when create() first loads this holder class, which the JVM does
   * thread-safely.
   */
  public static final class InstanceHolder {
    private static final SyvoBexModule_ProvideStbConfigFactory INSTANCE = new SyvoBexModule_ProvideStbConfigFactory();

    private InstanceHolder() {}
  }
}
