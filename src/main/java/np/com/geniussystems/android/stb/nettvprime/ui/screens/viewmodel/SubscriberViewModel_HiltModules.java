/*
 * Registers SubscriberViewModel with Hilt through two Dagger modules. KeyModule, in the
 * activity-retained component, contributes a true flag to the KeySet map under
 * SubscriberViewModel's lazy class key. BindsModule, in the view model component, binds the
 * SubscriberViewModel instance as a ViewModel under the same key, so renaming or moving the class
 * must keep both annotations in step.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = SubscriberViewModel.class
)
public final class SubscriberViewModel_HiltModules {
  private SubscriberViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SubscriberViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SubscriberViewModel.class)
    public abstract ViewModel binds(SubscriberViewModel vm);
  }
}
