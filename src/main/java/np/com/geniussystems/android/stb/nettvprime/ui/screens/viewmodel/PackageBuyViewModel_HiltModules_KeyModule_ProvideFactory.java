/*
 * Exposes the constant true from PackageBuyViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean under the KeySet qualifier; get forwards to the static provide.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PackageBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PackageBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance held by InstanceHolder. The factory carries no state, so
    // one object serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PackageBuyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PackageBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackageBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
