/*
 * Builds AppConfig objects from an application Context, pulling the Context from a Provider at
 * each request and passing it to the AppConfig constructor.
 */
package np.com.geniussystems.stb.account.core;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.config.AppConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppConfig_Factory implements Factory<AppConfig> {
  /**
   * Kept as a Provider rather than a Context so the Context is fetched only when get runs, not
   * when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public AppConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfig get() {
    return newInstance(contextProvider.get());
  }

  public static AppConfig_Factory create(Provider<Context> contextProvider) {
    return new AppConfig_Factory(contextProvider);
  }

  public static AppConfig newInstance(Context context) {
    return new AppConfig(context);
  }
}
