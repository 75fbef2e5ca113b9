/*
 * Dagger factory that builds a new UserAgentManager from the application Context, as the qualifier
 * metadata marks. Each get() call reads the provider again and constructs a fresh manager, and
 * nothing is cached here. The static newInstance lets the component build one directly.
 */
package np.com.androidtv.useragent;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import useragent.UserAgentManager;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserAgentManager_Factory implements Factory<UserAgentManager> {
  private final Provider<Context> contextProvider;

  public UserAgentManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentManager get() {
    return newInstance(contextProvider.get());
  }

  public static UserAgentManager_Factory create(Provider<Context> contextProvider) {
    return new UserAgentManager_Factory(contextProvider);
  }

  public static UserAgentManager newInstance(Context context) {
    return new UserAgentManager(context);
  }
}
