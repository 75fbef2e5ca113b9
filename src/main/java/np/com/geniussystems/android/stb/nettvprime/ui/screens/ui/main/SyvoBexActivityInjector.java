/*
 * Declares the one injection method that the activity component exposes, installed in
 * ActivityComponent; Hilt_SyvoBexActivity.inject() calls it to fill the fields of a
 * SyvoBexActivity.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SyvoBexActivity.class
)
public interface SyvoBexActivityInjector {
  void injectSyvoBexActivity(SyvoBexActivity syvoBexActivity);
}
