/*
 * Provides DrmService objects, which take no constructor arguments, via a single factory instance
 * that create() returns on every call. get() itself creates a new DrmService each time, so the
 * recorded Singleton scope is not kept by this method.
 */
package np.com.geniussystems.android.stb.networkcall.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DrmService_Factory implements Factory<DrmService> {
  @Override
  public DrmService get() {
    return newInstance();
  }

  public static DrmService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DrmService newInstance() {
    return new DrmService();
  }

  public static final class InstanceHolder {
    private static final DrmService_Factory INSTANCE = new DrmService_Factory();

    private InstanceHolder() {}
  }
}
