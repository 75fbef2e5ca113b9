/*
 * Builds AppViewModel objects for Dagger. The constructor, or create, stores one Provider for each
 * of the eight dependencies. Each get then asks every provider for a value and passes the eight
 * results to newInstance, which calls the AppViewModel constructor. Nothing is cached here, so
 * every get returns a new view model; whether the dependencies are new or shared is decided by the
 * providers. The argument order in get, create, newInstance and the constructor has to follow the
 * AppViewModel constructor's parameter order.
 */
package np.com.geniussystems.stb.account.ui;

import usecase.AppUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBaseUrlUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBtbnUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageHistoryUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageListUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPaymentConfigUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberFullDetailUseCase;
import np.com.geniussystems.android.stb.networkcall.service.ConfigService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  /**
   * Providers are stored unresolved, so no dependency is created until get runs. The
   * GetSubscriberFullDetailUseCase provider is stored under the shorter name
   * getSubscriberDetailUseCaseProvider.
   */
  private final Provider<AppUseCase> appUseCaseProvider;

  private final Provider<GetBtbnUseCase> getBtbnUseCaseProvider;

  private final Provider<GetSubscriberFullDetailUseCase> getSubscriberDetailUseCaseProvider;

  private final Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<GetPackageListUseCase> getPackageListUseCaseProvider;

  private final Provider<GetPackageHistoryUseCase> getPackageHistoryUseCaseProvider;

  private final Provider<GetPaymentConfigUseCase> getPaymentConfigUseCaseProvider;

  /**
   * Assigns the providers without null checks, so a null provider shows up only later, as a
   * NullPointerException when get calls it.
   */
  public AppViewModel_Factory(Provider<AppUseCase> appUseCaseProvider,
      Provider<GetBtbnUseCase> getBtbnUseCaseProvider,
      Provider<GetSubscriberFullDetailUseCase> getSubscriberDetailUseCaseProvider,
      Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<GetPackageListUseCase> getPackageListUseCaseProvider,
      Provider<GetPackageHistoryUseCase> getPackageHistoryUseCaseProvider,
      Provider<GetPaymentConfigUseCase> getPaymentConfigUseCaseProvider) {
    this.appUseCaseProvider = appUseCaseProvider;
    this.getBtbnUseCaseProvider = getBtbnUseCaseProvider;
    this.getSubscriberDetailUseCaseProvider = getSubscriberDetailUseCaseProvider;
    this.getBaseUrlUseCaseProvider = getBaseUrlUseCaseProvider;
    this.configServiceProvider = configServiceProvider;
    this.getPackageListUseCaseProvider = getPackageListUseCaseProvider;
    this.getPackageHistoryUseCaseProvider = getPackageHistoryUseCaseProvider;
    this.getPaymentConfigUseCaseProvider = getPaymentConfigUseCaseProvider;
  }

  @Override
  public AppViewModel get() {
    // Java evaluates these arguments left to right. Each call therefore queries every provider
    // once, in declaration order, from the app use case to the payment config use case.
    return newInstance(appUseCaseProvider.get(), getBtbnUseCaseProvider.get(), getSubscriberDetailUseCaseProvider.get(), getBaseUrlUseCaseProvider.get(), configServiceProvider.get(), getPackageListUseCaseProvider.get(), getPackageHistoryUseCaseProvider.get(), getPaymentConfigUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same parameters in the same order; each call
   * returns a new factory holding the given providers.
   */
  public static AppViewModel_Factory create(Provider<AppUseCase> appUseCaseProvider,
      Provider<GetBtbnUseCase> getBtbnUseCaseProvider,
      Provider<GetSubscriberFullDetailUseCase> getSubscriberDetailUseCaseProvider,
      Provider<GetBaseUrlUseCase> getBaseUrlUseCaseProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<GetPackageListUseCase> getPackageListUseCaseProvider,
      Provider<GetPackageHistoryUseCase> getPackageHistoryUseCaseProvider,
      Provider<GetPaymentConfigUseCase> getPaymentConfigUseCaseProvider) {
    return new AppViewModel_Factory(appUseCaseProvider, getBtbnUseCaseProvider, getSubscriberDetailUseCaseProvider, getBaseUrlUseCaseProvider, configServiceProvider, getPackageListUseCaseProvider, getPackageHistoryUseCaseProvider, getPaymentConfigUseCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved, so code holding instances rather than providers
   * can build the view model directly. A change to the AppViewModel constructor must also be made
   * here, in get and in the factory's fields.
   */
  public static AppViewModel newInstance(AppUseCase appUseCase, GetBtbnUseCase getBtbnUseCase,
      GetSubscriberFullDetailUseCase getSubscriberDetailUseCase,
      GetBaseUrlUseCase getBaseUrlUseCase, ConfigService configService,
      GetPackageListUseCase getPackageListUseCase,
      GetPackageHistoryUseCase getPackageHistoryUseCase,
      GetPaymentConfigUseCase getPaymentConfigUseCase) {
    return new AppViewModel(appUseCase, getBtbnUseCase, getSubscriberDetailUseCase, getBaseUrlUseCase, configService, getPackageListUseCase, getPackageHistoryUseCase, getPaymentConfigUseCase);
  }
}
