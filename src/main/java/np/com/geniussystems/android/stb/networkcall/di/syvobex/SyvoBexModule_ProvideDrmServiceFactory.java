/*
 * Supplies the DrmService from SyvoBexModule, which needs no inputs. The factory therefore has no
 * fields, and create() returns one shared instance.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import np.com.geniussystems.android.stb.networkcall.service.DrmService;

/**
 * Singleton scope is only recorded here. get() calls the module on every invocation, so a single
 * DrmService per component depends on how this factory is wrapped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyvoBexModule_ProvideDrmServiceFactory implements Factory<DrmService> {
  @Override
  public DrmService get() {
    return provideDrmService();
  }

  public static SyvoBexModule_ProvideDrmServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DrmService provideDrmService() {
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideDrmService());
  }

  /**
   * The holder defers building INSTANCE until create() first touches it. JVM class initialization
   * makes that a one-time, thread-safe step.
   */
  public static final class InstanceHolder {
    private static final SyvoBexModule_ProvideDrmServiceFactory INSTANCE = new SyvoBexModule_ProvideDrmServiceFactory();

    private InstanceHolder() {}
  }
}
