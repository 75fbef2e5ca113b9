/*
 * Supplies UserAgentManager for Dagger by passing the application-qualified Context from its
 * provider to AppProvidersModule.provideUserAgentManager. get() and the static
 * provideUserAgentManager share that one path, so code that already holds a Context can call the
 * static method without a factory. The Singleton scope is recorded only as metadata, and no
 * instance is kept.
 */
package np.com.androidtv.di;

import app.di.hilt.AppProvidersModule;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import useragent.UserAgentManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MainAppModule_ProvideUserAgentManagerFactory implements Factory<UserAgentManager> {
  private final Provider<Context> contextProvider;

  public MainAppModule_ProvideUserAgentManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentManager get() {
    return provideUserAgentManager(contextProvider.get());
  }

  public static MainAppModule_ProvideUserAgentManagerFactory create(
      Provider<Context> contextProvider) {
    return new MainAppModule_ProvideUserAgentManagerFactory(contextProvider);
  }

  public static UserAgentManager provideUserAgentManager(Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppProvidersModule.INSTANCE.provideUserAgentManager(context));
  }
}
