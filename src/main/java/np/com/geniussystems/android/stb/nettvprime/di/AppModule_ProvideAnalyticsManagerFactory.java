/*
 * Supplies a singleton-scoped StatsListener by passing a FirebaseAnalytics, taken from an injected
 * provider, to the module's provideFirebaseRepository. get() resolves the provider and delegates
 * to the static provideAnalyticsManager, which can also be called directly with an instance in
 * hand.
 */
package np.com.geniussystems.android.stb.nettvprime.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.AppModule;

import javax.inject.Provider;

import app.repository.StatsListener;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<StatsListener> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AppModule_ProvideAnalyticsManagerFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public StatsListener get() {
    return provideAnalyticsManager(firebaseAnalyticsProvider.get());
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AppModule_ProvideAnalyticsManagerFactory(firebaseAnalyticsProvider);
  }

  public static StatsListener provideAnalyticsManager(FirebaseAnalytics firebaseAnalytics) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // StatsListener never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseRepository(firebaseAnalytics));
  }
}
