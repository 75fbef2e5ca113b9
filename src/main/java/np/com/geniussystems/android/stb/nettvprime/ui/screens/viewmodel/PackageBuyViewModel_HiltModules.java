/*
 * Registers PackageBuyViewModel with Hilt through two nested Dagger modules. KeyModule, installed
 * in the activity-retained component, puts a true flag into the KeySet map under the view model's
 * lazy class key. BindsModule, installed in the view model component, maps that same key to the
 * PackageBuyViewModel instance typed as ViewModel. Both modules must name the same class so Hilt
 * can pair the flag with the binding.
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
    topLevelClass = PackageBuyViewModel.class
)
public final class PackageBuyViewModel_HiltModules {
  private PackageBuyViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PackageBuyViewModel.class)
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
    @LazyClassKey(PackageBuyViewModel.class)
    public abstract ViewModel binds(PackageBuyViewModel vm);
  }
}
