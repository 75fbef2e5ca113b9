/*
 * Creates a PackageBuyDataSource from an ApiService through the module's shared INSTANCE,
 * resolving the service on each get(). The static providePackageBuyDataSource holds the actual
 * call, so direct callers and get() share the null check. No instance is kept between calls.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.package_buy.PackageBuyDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * The qualifier metadata names javax.inject.Named, so this binding is found by its type together
 * with that qualifier, not by type alone.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTypeFileName"
})
public final class PackageBuyModule_ProvidePackageBuyDataSourceFactory implements Factory<PackageBuyDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public PackageBuyModule_ProvidePackageBuyDataSourceFactory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PackageBuyDataSource get() {
    return providePackageBuyDataSource(apiServiceProvider.get());
  }

  public static PackageBuyModule_ProvidePackageBuyDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new PackageBuyModule_ProvidePackageBuyDataSourceFactory(apiServiceProvider);
  }

  public static PackageBuyDataSource providePackageBuyDataSource(ApiService apiService) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(PackageBuyModule.INSTANCE.providePackageBuyDataSource(apiService));
  }
}
