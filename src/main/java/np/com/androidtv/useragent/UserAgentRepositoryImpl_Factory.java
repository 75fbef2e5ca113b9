/*
 * Dagger factory that builds a UserAgentRepositoryImpl around a UserAgentManager from the injected
 * provider. Each get() call asks the provider for a manager and constructs a new repository. The
 * Singleton scope metadata tells the component to keep one instance, so any caching happens
 * outside this class. create and newInstance are static entry points for the component.
 */
package np.com.androidtv.useragent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import useragent.UserAgentManager;
import useragent.UserAgentRepositoryImpl;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserAgentRepositoryImpl_Factory implements Factory<UserAgentRepositoryImpl> {
  private final Provider<UserAgentManager> userAgentManagerProvider;

  public UserAgentRepositoryImpl_Factory(Provider<UserAgentManager> userAgentManagerProvider) {
    this.userAgentManagerProvider = userAgentManagerProvider;
  }

  @Override
  public UserAgentRepositoryImpl get() {
    return newInstance(userAgentManagerProvider.get());
  }

  public static UserAgentRepositoryImpl_Factory create(
      Provider<UserAgentManager> userAgentManagerProvider) {
    return new UserAgentRepositoryImpl_Factory(userAgentManagerProvider);
  }

  public static UserAgentRepositoryImpl newInstance(UserAgentManager userAgentManager) {
    return new UserAgentRepositoryImpl(userAgentManager);
  }
}
