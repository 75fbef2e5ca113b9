/*
 * Supplies the Boolean value for DetailScreenViewModel's entry in Hilt's KeySet map. get()
 * delegates to provide(), which forwards to KeyModule.provide(), so every call yields true.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DetailScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DetailScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DetailScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The factory holds no state, so one shared instance serves all callers. The JVM creates it when
   * create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final DetailScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
