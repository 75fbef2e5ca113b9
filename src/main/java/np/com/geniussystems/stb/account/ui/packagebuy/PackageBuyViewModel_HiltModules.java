/*
 * Registers PackageBuyViewModel with Hilt through two nested modules. BindsModule, installed in
 * ViewModelComponent, binds the view model into the HiltViewModelMap of ViewModel instances under
 * a lazy class key. KeyModule, installed in ActivityRetainedComponent, adds the same key with the
 * value true to the key set.
 */
package np.com.geniussystems.stb.account.ui.packagebuy;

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
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PackageBuyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PackageBuyViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is the constant true; the entry is identified by its PackageBuyViewModel class
     * key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PackageBuyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
