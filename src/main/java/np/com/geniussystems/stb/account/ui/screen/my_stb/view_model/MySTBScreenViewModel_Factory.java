/*
 * Supplies MySTBScreenViewModel through Dagger's Factory interface. create hands out a single
 * shared factory, while each get call constructs a new MySTBScreenViewModel through newInstance,
 * which takes no dependencies.
 */
package np.com.geniussystems.stb.account.ui.screen.my_stb.view_model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MySTBScreenViewModel_Factory implements Factory<MySTBScreenViewModel> {

    /**
     * Loading the holder class only when create runs delays building the shared instance until it
     * is first needed.
     */
    private static final class InstanceHolder {
        private static final MySTBScreenViewModel_Factory INSTANCE = new MySTBScreenViewModel_Factory();
    }

    public static MySTBScreenViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MySTBScreenViewModel newInstance() {
        return new MySTBScreenViewModel();
    }

    @Override
    public MySTBScreenViewModel get() {
        return newInstance();
    }
}
