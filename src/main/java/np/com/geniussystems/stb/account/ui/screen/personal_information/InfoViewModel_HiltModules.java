/*
 * Registers InfoViewModel with Hilt's view model lookup through two modules. BindsModule lives in
 * ViewModelComponent and binds InfoViewModel into the ViewModel map under its class key. KeyModule
 * lives in ActivityRetainedComponent and adds the same class key to the HiltViewModelMap.KeySet
 * map. The identical LazyClassKey on both is what ties the two entries together.
 */
package np.com.geniussystems.stb.account.ui.screen.personal_information;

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

@OriginatingElement(topLevelClass = InfoViewModel.class)
public final class InfoViewModel_HiltModules {

    @InstallIn(ViewModelComponent.class)
    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @HiltViewModelMap
        @LazyClassKey(InfoViewModel.class)
        public abstract ViewModel binds(InfoViewModel infoViewModel);
    }

    private InfoViewModel_HiltModules() {
    }

    @InstallIn(ActivityRetainedComponent.class)
    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * The constant true is returned every time. The class key, not this boolean, identifies
         * the entry.
         */
        @IntoMap
        @Provides
        @LazyClassKey(InfoViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
