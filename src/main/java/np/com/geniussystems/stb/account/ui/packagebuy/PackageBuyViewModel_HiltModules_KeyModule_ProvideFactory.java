/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. Since it keeps no state, create hands
 * out a single shared instance.
 */
package np.com.geniussystems.stb.account.ui.packagebuy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PackageBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * get boxes the primitive true from provide into a Boolean on each call.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static PackageBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PackageBuyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on first use, so INSTANCE is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final PackageBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackageBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
