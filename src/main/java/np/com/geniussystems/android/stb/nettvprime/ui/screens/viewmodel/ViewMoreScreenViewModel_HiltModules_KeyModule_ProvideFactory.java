/*
 * Exposes the constant true from ViewMoreScreenViewModel_HiltModules.KeyModule as a Dagger Factory
 * of Boolean under the KeySet qualifier, with get forwarding to the static provide.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewMoreScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ViewMoreScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance built when InstanceHolder is first loaded. The factory holds no
    // state, so every caller can share it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ViewMoreScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ViewMoreScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewMoreScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
