/*
 * Supplies the SyvoBexDatabase by passing the application-qualified Context from a provider to the
 * module's provideDatabase. The watch history DAO factory in this package takes this database type
 * as its input.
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

import np.com.geniussystems.android.stb.nettvprime.data.db.SyvoBexDatabase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSyvoBexDatabaseFactory implements Factory<SyvoBexDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSyvoBexDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyvoBexDatabase get() {
    // Each call asks the module for a new SyvoBexDatabase. Only a caching wrapper in the
    // component makes the singleton scope hold.
    return provideSyvoBexDatabase(contextProvider.get());
  }

  public static AppModule_ProvideSyvoBexDatabaseFactory create(
      Provider<Context> contextProvider) {
    // Unlike the argument-free factories, create() wraps the given provider in a new factory on
    // each call, and no shared instance is kept.
    return new AppModule_ProvideSyvoBexDatabaseFactory(contextProvider);
  }

  public static SyvoBexDatabase provideSyvoBexDatabase(Context context) {
    // A null database from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(context));
  }
}
