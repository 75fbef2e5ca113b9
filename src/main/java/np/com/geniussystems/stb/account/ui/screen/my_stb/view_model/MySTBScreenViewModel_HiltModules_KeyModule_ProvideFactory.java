/*
 * Exposes the static KeyModule.provide as a Dagger Factory of Boolean. The binding is qualified by
 * HiltViewModelMap.KeySet, as its QualifierMetadata names. create always returns the one shared
 * instance, and get boxes the true from provide.
 */
package np.com.geniussystems.stb.account.ui.screen.my_stb.view_model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
public final class MySTBScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    // The holder class is initialized only on the first call to create, and Java class loading
    // makes sure the single instance is created exactly once.
    private static final class InstanceHolder {
        private static final MySTBScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MySTBScreenViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    public static MySTBScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MySTBScreenViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }
}
