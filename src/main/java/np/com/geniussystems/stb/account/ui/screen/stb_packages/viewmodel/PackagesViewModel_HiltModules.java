/*
 * Makes PackagesViewModel available to Hilt's view model lookup through two modules. BindsModule
 * in ViewModelComponent binds the view model into the HiltViewModelMap map under its class key,
 * which is how an instance gets built when requested. KeyModule in ActivityRetainedComponent adds
 * that same class key with value true to the key-set map, marking the class as injectable.
 */
package np.com.geniussystems.stb.account.ui.screen.stb_packages.viewmodel;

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
    topLevelClass = PackagesViewModel.class
)
public final class PackagesViewModel_HiltModules {
  private PackagesViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PackagesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PackagesViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PackagesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {

      return true;
    }
  }
}
