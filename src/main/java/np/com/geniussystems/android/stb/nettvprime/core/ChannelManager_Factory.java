/*
 * Dagger factory that builds ChannelManager from an application Context and a ContentProvider,
 * each taken from its own provider.
 */
package np.com.geniussystems.android.stb.nettvprime.core;

import android.content.Context;

import com.jaldarix.contentProvider.db.ContentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ChannelManager_Factory implements Factory<ChannelManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ContentProvider> contentProvider;

  public ChannelManager_Factory(Provider<Context> contextProvider,
      Provider<ContentProvider> contentProvider) {
    this.contextProvider = contextProvider;
    this.contentProvider = contentProvider;
  }

  @Override
  public ChannelManager get() {
    // Both providers are read on every call, Context first, and a new ChannelManager is returned
    // each time; nothing is cached here.
    return newInstance(contextProvider.get(), contentProvider.get());
  }

  public static ChannelManager_Factory create(Provider<Context> contextProvider,
      Provider<ContentProvider> contentProvider) {
    return new ChannelManager_Factory(contextProvider, contentProvider);
  }

  /**
   * Builds directly from ready values, with no providers involved; the argument order matches the
   * ChannelManager constructor.
   */
  public static ChannelManager newInstance(Context context, ContentProvider contentProvider) {
    return new ChannelManager(context, contentProvider);
  }
}
