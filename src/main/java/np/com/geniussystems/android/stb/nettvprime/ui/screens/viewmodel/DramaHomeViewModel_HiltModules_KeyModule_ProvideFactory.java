/*
 * Gives Dagger the Boolean value for DramaHomeViewModel's KeySet map entry. get() boxes the result
 * of provide(), which forwards to KeyModule.provide() and therefore is always true.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DramaHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DramaHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DramaHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A single stateless instance is shared by all callers. The JVM initializes it lazily, the first
   * time create() reads this holder.
   */
  private static final class InstanceHolder {
    private static final DramaHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DramaHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
