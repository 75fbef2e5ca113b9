/*
 * Provides AppConfig by delegating to the provideAppConfig method of AppModule.INSTANCE with a
 * Context taken from its provider, and rejects a null result.
 */
package np.com.geniussystems.stb.account.core;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.config.AppConfig;
import app.config.AppModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched anew on each call, and the module method runs each time because this
   * class keeps no cache.
   */
  @Override
  public AppConfig get() {
    return provideAppConfig(contextProvider.get());
  }

  public static AppModule_ProvideAppConfigFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppConfigFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * callers of this method receive either a non-null AppConfig or an exception.
   */
  public static AppConfig provideAppConfig(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppConfig(context));
  }
}
