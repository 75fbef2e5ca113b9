/*
 * Makes DramaHomeViewModel reachable through Hilt's view model lookup. BindsModule, in the view
 * model component, binds the view model into a map under its class key. KeyModule, in the
 * activity-retained component, adds the same class key to Hilt's set of injectable view models.
 * The two keys must match, or the class is listed but cannot be built.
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
    topLevelClass = DramaHomeViewModel.class
)
public final class DramaHomeViewModel_HiltModules {
  /**
   * Private so that this grouping class is never instantiated; only its nested modules are used.
   */
  private DramaHomeViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DramaHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DramaHomeViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DramaHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
