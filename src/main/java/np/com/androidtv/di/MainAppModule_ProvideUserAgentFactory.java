/*
 * Supplies a String for Dagger by taking a UserAgentManager from its provider and passing it to
 * AppProvidersModule.provideUserAgent. The binding carries no scope, so each get() asks the module
 * again, and nothing is stored here.
 */
package np.com.androidtv.di;

import app.di.hilt.AppProvidersModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import useragent.UserAgentManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainAppModule_ProvideUserAgentFactory implements Factory<String> {
  private final Provider<UserAgentManager> userAgentManagerProvider;

  public MainAppModule_ProvideUserAgentFactory(
      Provider<UserAgentManager> userAgentManagerProvider) {
    this.userAgentManagerProvider = userAgentManagerProvider;
  }

  @Override
  public String get() {
    return provideUserAgent(userAgentManagerProvider.get());
  }

  public static MainAppModule_ProvideUserAgentFactory create(
      Provider<UserAgentManager> userAgentManagerProvider) {
    return new MainAppModule_ProvideUserAgentFactory(userAgentManagerProvider);
  }

  public static String provideUserAgent(UserAgentManager userAgentManager) {
    // Guards the module's result: a null throws NullPointerException instead of being returned as
    // the String binding.
    return Preconditions.checkNotNullFromProvides(AppProvidersModule.INSTANCE.provideUserAgent(userAgentManager));
  }
}
