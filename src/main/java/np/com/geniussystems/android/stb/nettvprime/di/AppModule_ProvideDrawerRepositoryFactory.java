/*
 * Supplies DrawerItemsProvider from the module's argument-free provideDefaultRepository. With no
 * dependencies to hold, create() hands out one shared factory from a lazily loaded holder.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import np.com.geniussystems.android.stb.nettvprime.data.repository.DrawerItemsProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideDrawerRepositoryFactory implements Factory<DrawerItemsProvider> {
  @Override
  public DrawerItemsProvider get() {
    // Calls the module on every request; despite the singleton scope metadata, the factory caches
    // nothing.
    return provideDrawerRepository();
  }

  public static AppModule_ProvideDrawerRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DrawerItemsProvider provideDrawerRepository() {
    // Null from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDefaultRepository());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideDrawerRepositoryFactory INSTANCE = new AppModule_ProvideDrawerRepositoryFactory();
  }
}
