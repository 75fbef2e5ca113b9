/*
 * Supplies StbConfig through AppModule.INSTANCE.provideStbConfig, which takes no arguments, so the
 * factory has no dependencies and one shared instance serves every caller of create.
 */
package np.com.geniussystems.stb.account.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.config.AppModule;
import config.StbConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideStbConfigFactory implements Factory<StbConfig> {
  @Override
  public StbConfig get() {
    return provideStbConfig();
  }

  public static AppModule_ProvideStbConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StbConfig provideStbConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStbConfig());
  }

  /**
   * The holder class defers building the single factory until create first touches INSTANCE,
   * relying on JVM class initialization to run that construction once.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideStbConfigFactory INSTANCE = new AppModule_ProvideStbConfigFactory();
  }
}
