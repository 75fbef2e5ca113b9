/*
 * Registers DetailScreenViewModel with Hilt's view model lookup through two map bindings keyed by
 * the same class. BindsModule, installed in the view model component, maps that key to an instance
 * of the view model. KeyModule, installed in the activity-retained component, adds the key to the
 * set of classes Hilt treats as injectable. Both entries are needed for the view model to be found
 * and built.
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
    topLevelClass = DetailScreenViewModel.class
)
public final class DetailScreenViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, because the outer class only groups the two
   * nested modules.
   */
  private DetailScreenViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DetailScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DetailScreenViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DetailScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
