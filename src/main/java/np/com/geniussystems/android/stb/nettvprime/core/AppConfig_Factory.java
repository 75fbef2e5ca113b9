/*
 * Dagger factory that builds AppConfig from an application Context supplied by a provider.
 */
package np.com.geniussystems.android.stb.nettvprime.core;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppConfig_Factory implements Factory<AppConfig> {
  private final Provider<Context> contextProvider;

  public AppConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfig get() {
    // Each call reads the provider and builds a new AppConfig; this factory keeps no instance
    // between calls.
    return newInstance(contextProvider.get());
  }

  public static AppConfig_Factory create(Provider<Context> contextProvider) {
    return new AppConfig_Factory(contextProvider);
  }

  public static AppConfig newInstance(Context context) {
    // Lets callers build AppConfig straight from a Context, without any provider.
    return new AppConfig(context);
  }
}
