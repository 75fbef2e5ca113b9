/*
 * Copies three configuration objects into MainApp's fields: the constructor keeps one Provider per
 * field, and injectMembers pulls an instance from each and hands it to the matching static setter.
 */
package np.com.geniussystems.android.mobile.iptv;

import app.config.AppConfig;
import dagger.MembersInjector;
import javax.inject.Provider;
import np.com.geniussystems.android.stb.nettvprime.core.StbConfig;

/**
 * Sets MainApp's three @Inject fields; the component calls the static methods with its scoped
 * instances.
 */
public final class MainApp_MembersInjector implements MembersInjector<MainApp> {
  /**
   * Two classes named AppConfig are injected: this one from the nettvprime core package, the
   * imported one from app.config into appConfigAccount.
   */
  private final Provider<np.com.geniussystems.android.stb.nettvprime.core.AppConfig> appConfigProvider;

  private final Provider<AppConfig> appConfigAccountProvider;

  private final Provider<StbConfig> stbConfigProvider;

  public MainApp_MembersInjector(Provider<np.com.geniussystems.android.stb.nettvprime.core.AppConfig> appConfigProvider,
      Provider<AppConfig> appConfigAccountProvider, Provider<StbConfig> stbConfigProvider) {
    this.appConfigProvider = appConfigProvider;
    this.appConfigAccountProvider = appConfigAccountProvider;
    this.stbConfigProvider = stbConfigProvider;
  }

  @Override
  public void injectMembers(MainApp instance) {
    injectAppConfig(instance, appConfigProvider.get());
    injectAppConfigAccount(instance, appConfigAccountProvider.get());
    injectStbConfig(instance, stbConfigProvider.get());
  }

  public static void injectAppConfig(MainApp instance, np.com.geniussystems.android.stb.nettvprime.core.AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAppConfigAccount(MainApp instance, AppConfig appConfigAccount) {
    instance.appConfigAccount = appConfigAccount;
  }

  public static void injectStbConfig(MainApp instance, StbConfig stbConfig) {
    instance.stbConfig = stbConfig;
  }
}
