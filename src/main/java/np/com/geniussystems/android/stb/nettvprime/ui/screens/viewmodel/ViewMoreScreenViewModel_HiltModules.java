/*
 * Registers ViewMoreScreenViewModel with Hilt. KeyModule, installed in the activity-retained
 * component, puts a true flag into the KeySet map under the view model's lazy class key.
 * BindsModule, installed in the view model component, binds the ViewMoreScreenViewModel instance
 * as a ViewModel under that same key. Hilt relies on both entries naming the same class to create
 * it.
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
    topLevelClass = ViewMoreScreenViewModel.class
)
public final class ViewMoreScreenViewModel_HiltModules {
  private ViewMoreScreenViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ViewMoreScreenViewModel.class)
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
    @LazyClassKey(ViewMoreScreenViewModel.class)
    public abstract ViewModel binds(ViewMoreScreenViewModel vm);
  }
}
