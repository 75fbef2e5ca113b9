/*
 * Supplies the singleton-scoped DataStore of Preferences, made by the module's provideDataStore
 * from the application-qualified Context. The search history factory in this package takes the
 * same DataStore type as its input.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvidePreferenceDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePreferenceDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Every call goes back to the module; this class holds only the Context provider, not a
    // DataStore.
    return providePreferenceDataStore(contextProvider.get());
  }

  public static AppModule_ProvidePreferenceDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferenceDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> providePreferenceDataStore(Context context) {
    // Null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataStore(context));
  }
}
