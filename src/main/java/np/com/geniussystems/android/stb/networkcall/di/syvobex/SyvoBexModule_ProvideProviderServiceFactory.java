/*
 * Hands out the ConfigService that SyvoBexModule builds with no inputs. Because the factory holds
 * no state, create() returns the one holder instance every time.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import np.com.geniussystems.android.stb.networkcall.service.ConfigService;

/**
 * Singleton scope is recorded but not enforced here. Each get() reaches the module again.
 */
@ScopeMetadata(
    "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
public final class SyvoBexModule_ProvideProviderServiceFactory implements Factory<ConfigService> {
  @Override
  public ConfigService get() {
    return provideProviderService();
  }

  public static SyvoBexModule_ProvideProviderServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static and argument-free, so a caller can get a checked, non-null ConfigService without a
   * factory.
   */
  public static ConfigService provideProviderService() {
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideProviderService());
  }

  /**
   * The holder creates INSTANCE lazily on the first create() call, under the JVM's thread-safe
   * class initialization.
   */
  public static final class InstanceHolder {
    private static final SyvoBexModule_ProvideProviderServiceFactory INSTANCE = new SyvoBexModule_ProvideProviderServiceFactory();

    private InstanceHolder() {}
  }
}
