/*
 * Supplies ErrorViewModel through Dagger's Factory interface. create returns one shared factory
 * object, and each get call builds a new ErrorViewModel through newInstance, with no dependencies.
 */
package np.com.geniussystems.stb.account.ui.screen.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorViewModel_Factory implements Factory<ErrorViewModel> {

    /**
     * The nested holder class puts off building the shared factory until create first touches it.
     */
    private static final class InstanceHolder {
        private static final ErrorViewModel_Factory INSTANCE = new ErrorViewModel_Factory();
    }

    public static ErrorViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ErrorViewModel newInstance() {
        return new ErrorViewModel();
    }

    @Override
    public ErrorViewModel get() {
        return newInstance();
    }
}
