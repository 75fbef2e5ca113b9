/*
 * Application base class that builds its dependency component on demand from
 * DaggerMainApp_HiltComponents_SingletonC, with an ApplicationContextModule wrapping this
 * instance. onCreate injects MainApp through that component before calling super.onCreate.
 */
package np.com.geniussystems.android.mobile.iptv;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainApp extends MultiDexApplication implements GeneratedComponentManagerHolder{
  /**
   * The supplier runs only when the manager asks for the component, and it builds the component
   * around this same application.
   */
  private final ApplicationComponentManager componentManager =  new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerMainApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_MainApp.this))
              .build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  /**
   * The injected flag makes a second call do nothing, so MainApp is injected at most once.
   */
  protected void hiltInternalInject() {
    if(!injected) {
      injected = true;
      ((MainApp_GeneratedInjector) generatedComponent()).injectMainApp(UnsafeCasts.<MainApp>unsafeCast(this));
    }
  }
  private boolean injected = false;
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set when the parent's
    // startup code runs.
    hiltInternalInject();
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}
