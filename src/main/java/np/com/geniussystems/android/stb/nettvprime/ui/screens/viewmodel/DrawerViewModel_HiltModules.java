/*
 * Registers DrawerViewModel with Hilt using two map bindings under the same class key.
 * BindsModule, in the view model component, binds the view model instance under that key.
 * KeyModule, in the activity-retained component, puts the key into the set Hilt consults to decide
 * which view models it can inject.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = DrawerViewModel.class
)
public final class DrawerViewModel_HiltModules {
  /**
   * A private constructor, because this class only holds the nested modules and is never created.
   */
  private DrawerViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DrawerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DrawerViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DrawerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
