/*
 * Provides the Boolean value for SyvoBexViewModel's KeySet map entry. get() returns provide(),
 * which forwards to KeyModule.provide(), so the value is always true.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SyvoBexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SyvoBexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SyvoBexViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A stateless factory, so one instance is shared. The JVM creates it when create() first
   * accesses this holder.
   */
  private static final class InstanceHolder {
    private static final SyvoBexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyvoBexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
