/*
 * Supplies DataStoreManager by passing the application-qualified Context, obtained from a
 * provider, to the module's provideDataStoreManager. create() builds a new factory around a given
 * provider, and get() runs the module each time it is called.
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

import np.com.geniussystems.android.stb.nettvprime.core.DataStoreManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideDataStoreManagerFactory implements Factory<DataStoreManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDataStoreManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreManager get() {
    return provideDataStoreManager(contextProvider.get());
  }

  public static AppModule_ProvideDataStoreManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDataStoreManagerFactory(contextProvider);
  }

  public static DataStoreManager provideDataStoreManager(Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // injection sites never see null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataStoreManager(context));
  }
}
