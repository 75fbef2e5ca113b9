/*
 * Supplies an EmptyHolder from the module's provideAppUtils, which takes no arguments, so the
 * factory has no fields and create() returns the same factory instance to every caller.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import np.com.geniussystems.android.stb.nettvprime.utils.EmptyHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppHelperFactory implements Factory<EmptyHolder> {
  @Override
  public EmptyHolder get() {
    // Every call asks the module again; no EmptyHolder is stored in this factory.
    return provideAppHelper();
  }

  public static AppModule_ProvideAppHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyHolder provideAppHelper() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppUtils());
  }

  /**
   * The holder class delays creating the shared factory until create() first touches it, and JVM
   * class initialisation runs that creation once even under concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideAppHelperFactory INSTANCE = new AppModule_ProvideAppHelperFactory();
  }
}
