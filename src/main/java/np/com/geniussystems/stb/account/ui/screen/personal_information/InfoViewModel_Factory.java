/*
 * Provides InfoViewModel through Dagger's Factory interface. create returns one shared factory,
 * and every get call creates a new InfoViewModel through newInstance, which needs no arguments.
 */
package np.com.geniussystems.stb.account.ui.screen.personal_information;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InfoViewModel_Factory implements Factory<InfoViewModel> {

    /**
     * The shared factory is created lazily, when create first loads this holder class.
     */
    private static final class InstanceHolder {
        private static final InfoViewModel_Factory INSTANCE = new InfoViewModel_Factory();
    }

    public static InfoViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static InfoViewModel newInstance() {
        return new InfoViewModel();
    }

    @Override
    public InfoViewModel get() {
        return newInstance();
    }
}
