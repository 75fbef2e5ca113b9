/*
 * Supplies a SubscriberDataSource. get() obtains an ApiService from its provider, and the static
 * method hands it to SubscriberDetailModule.INSTANCE, failing on a null result. No instance is
 * retained, so each get() repeats both steps.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.subscriber.SubscriberDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * The javax.inject.Named qualifier recorded here belongs to this binding. Which ApiService is
 * injected is decided where the provider is wired.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SubscriberDetailModule_ProvideSubscriberDataSourceFactory implements Factory<SubscriberDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public SubscriberDetailModule_ProvideSubscriberDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SubscriberDataSource get() {
    return provideSubscriberDataSource(apiServiceProvider.get());
  }

  public static SubscriberDetailModule_ProvideSubscriberDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new SubscriberDetailModule_ProvideSubscriberDataSourceFactory(apiServiceProvider);
  }

  public static SubscriberDataSource provideSubscriberDataSource(ApiService apiService) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SubscriberDetailModule.INSTANCE.provideSubscriberDataSource(apiService));
  }
}
