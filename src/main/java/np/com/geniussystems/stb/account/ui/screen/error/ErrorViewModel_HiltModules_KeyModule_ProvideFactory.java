/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. It carries the HiltViewModelMap.KeySet
 * qualifier named in its annotation. create returns one shared instance, and get boxes the true
 * returned by the static provide.
 */
package np.com.geniussystems.stb.account.ui.screen.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
public final class ErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    // The holder idiom builds the singleton lazily, on the first call to create. Java class
    // initialization makes sure it is built only once.
    private static final class InstanceHolder {
        private static final ErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    public static ErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ErrorViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }
}
