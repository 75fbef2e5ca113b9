/*
 * Entry point that the Hilt activity component implements; Hilt_MainActivity casts its generated
 * component to this type and calls injectMainActivity once.
 */
package np.com.geniussystems.stb.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
