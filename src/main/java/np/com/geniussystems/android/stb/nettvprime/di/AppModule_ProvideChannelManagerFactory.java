/*
 * Supplies ChannelManager through the module's provideContentProviderHelper, given the
 * application-qualified Context from an injected provider. get() and the static
 * provideChannelManager share that one path to the module.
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

import np.com.geniussystems.android.stb.nettvprime.core.ChannelManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideChannelManagerFactory implements Factory<ChannelManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideChannelManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelManager get() {
    // No instance is kept, so every get() resolves the Context and asks the module again; reuse
    // depends on whatever wraps this factory.
    return provideChannelManager(contextProvider.get());
  }

  public static AppModule_ProvideChannelManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideChannelManagerFactory(contextProvider);
  }

  public static ChannelManager provideChannelManager(Context context) {
    // A null result stops here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentProviderHelper(context));
  }
}
