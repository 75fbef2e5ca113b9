/*
 * Supplies the constant true from SubscriberViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean under the KeySet qualifier; get and the static provide both defer to that module method.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SubscriberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same holder-owned instance. The factory has no fields, so sharing one
    // object costs nothing and needs no synchronization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriberViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SubscriberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
