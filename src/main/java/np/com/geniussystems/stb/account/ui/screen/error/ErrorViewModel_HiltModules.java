/*
 * Registers ErrorViewModel with Hilt's view model lookup through two modules. BindsModule is
 * installed in ViewModelComponent and adds the ErrorViewModel binding to the ViewModel map under
 * its class key. KeyModule is installed in ActivityRetainedComponent and puts the same class key
 * into the HiltViewModelMap.KeySet map. Both modules use the same LazyClassKey, so the two entries
 * match.
 */
package np.com.geniussystems.stb.account.ui.screen.error;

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

@OriginatingElement(topLevelClass = ErrorViewModel.class)
public final class ErrorViewModel_HiltModules {

    @InstallIn(ViewModelComponent.class)
    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @HiltViewModelMap
        @LazyClassKey(ErrorViewModel.class)
        public abstract ViewModel binds(ErrorViewModel errorViewModel);
    }

    private ErrorViewModel_HiltModules() {
    }

    @InstallIn(ActivityRetainedComponent.class)
    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * The value is always the constant true. What sets this entry apart is its class key, not
         * the boolean.
         */
        @IntoMap
        @Provides
        @LazyClassKey(ErrorViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
