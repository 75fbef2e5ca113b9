/*
 * Supplies AppConfig from the module's provideAppConfig, given a Context that the qualifier
 * metadata marks as the application context. The singleton scope is only recorded here, since
 * get() calls the module every time.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.nettvprime.core.AppConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfig get() {
    return provideAppConfig(contextProvider.get());
  }

  public static AppModule_ProvideAppConfigFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppConfigFactory(contextProvider);
  }

  public static AppConfig provideAppConfig(Context context) {
    // A null result from the module fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppConfig(context));
  }
}
