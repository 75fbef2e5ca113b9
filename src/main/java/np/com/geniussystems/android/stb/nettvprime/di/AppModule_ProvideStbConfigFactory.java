/*
 * Supplies StbConfig from the module's argument-free provideAppPreferencesConfig. create() hands
 * out one shared factory from a lazily initialised holder class.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import np.com.geniussystems.android.stb.nettvprime.core.StbConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideStbConfigFactory implements Factory<StbConfig> {
  @Override
  public StbConfig get() {
    // Each call goes to the module again; no StbConfig is stored here.
    return provideStbConfig();
  }

  public static AppModule_ProvideStbConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StbConfig provideStbConfig() {
    // Null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppPreferencesConfig());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideStbConfigFactory INSTANCE = new AppModule_ProvideStbConfigFactory();
  }
}
