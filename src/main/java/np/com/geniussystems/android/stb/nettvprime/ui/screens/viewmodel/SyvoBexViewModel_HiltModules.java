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

/**
 * Holds the two Hilt modules for SyvoBexViewModel. Both must use the same class key, or Hilt
 * lists the class but cannot build it, or builds it but never looks it up.
 */
@OriginatingElement(
    topLevelClass = SyvoBexViewModel.class
)
public final class SyvoBexViewModel_HiltModules {
  private SyvoBexViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Binds the view model into the ViewModelComponent map. LazyClassKey keeps the class from
    // loading until its entry is requested.
    @Binds
    @IntoMap
    @LazyClassKey(SyvoBexViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SyvoBexViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This key-set entry is what marks the class as a Hilt view model. Only the key is used, so
    // the value is always true.
    @Provides
    @IntoMap
    @LazyClassKey(SyvoBexViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
