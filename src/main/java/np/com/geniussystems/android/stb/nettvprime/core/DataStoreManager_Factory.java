/*
 * Dagger factory that builds DataStoreManager from an application Context obtained through a
 * provider.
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
public final class DataStoreManager_Factory implements Factory<DataStoreManager> {
  private final Provider<Context> contextProvider;

  public DataStoreManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreManager get() {
    // Reads the Context provider and returns a new DataStoreManager on every call; no instance is
    // kept here.
    return newInstance(contextProvider.get());
  }

  public static DataStoreManager_Factory create(Provider<Context> contextProvider) {
    return new DataStoreManager_Factory(contextProvider);
  }

  /**
   * Static entry point that builds DataStoreManager from a Context without going through a
   * provider.
   */
  public static DataStoreManager newInstance(Context context) {
    return new DataStoreManager(context);
  }
}
