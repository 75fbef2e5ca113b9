/*
 * Makes MySTBScreenViewModel available to Hilt's view model lookup through a pair of modules.
 * BindsModule, installed in ViewModelComponent, places the binding into the ViewModel map keyed by
 * MySTBScreenViewModel's class. KeyModule, installed in ActivityRetainedComponent, adds that same
 * class key to the HiltViewModelMap.KeySet map. The matching LazyClassKey values are what link the
 * two entries.
 */
package np.com.geniussystems.stb.account.ui.screen.my_stb.view_model;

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

@OriginatingElement(topLevelClass = MySTBScreenViewModel.class)
public final class MySTBScreenViewModel_HiltModules {

    @InstallIn(ViewModelComponent.class)
    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @HiltViewModelMap
        @LazyClassKey(MySTBScreenViewModel.class)
        public abstract ViewModel binds(MySTBScreenViewModel mySTBScreenViewModel);
    }

    private MySTBScreenViewModel_HiltModules() {
    }

    @InstallIn(ActivityRetainedComponent.class)
    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * It always returns true. The entry is identified by its LazyClassKey, not by the boolean
         * value.
         */
        @IntoMap
        @Provides
        @LazyClassKey(MySTBScreenViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
