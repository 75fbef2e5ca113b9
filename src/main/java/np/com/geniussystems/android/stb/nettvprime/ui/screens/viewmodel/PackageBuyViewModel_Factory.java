/*
 * Builds PackageBuyViewModel instances for Dagger from six providers: the package list, wallet
 * info, Khalti config, package buy and offer use cases, plus a SessionProvider. The constructor
 * and create only store these providers. Each get call draws one value from every provider and
 * passes them to newInstance, which calls the view model constructor in a fixed argument order.
 * The factory caches no view model, so every get yields a new object. Whether the dependencies
 * themselves are new or shared depends on how each provider is bound elsewhere.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.auth3.SessionProvider;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetKhaltiConfigUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetOfferUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageBuyUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageListUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWalletInfoUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PackageBuyViewModel_Factory implements Factory<PackageBuyViewModel> {
  private final Provider<GetPackageListUseCase> getPackageListUseCaseProvider;

  private final Provider<GetWalletInfoUseCase> getWalletInfoUseCaseProvider;

  private final Provider<GetKhaltiConfigUseCase> getKhaltiConfigUseCaseProvider;

  private final Provider<GetPackageBuyUseCase> getPackageBuyUseCaseProvider;

  private final Provider<GetOfferUseCase> getOfferUseCaseProvider;

  /**
   * Supplies the SessionProvider that becomes the sixth and last constructor argument.
   */
  private final Provider<SessionProvider> appUseCaseProvider;

  public PackageBuyViewModel_Factory(Provider<GetPackageListUseCase> getPackageListUseCaseProvider,
      Provider<GetWalletInfoUseCase> getWalletInfoUseCaseProvider,
      Provider<GetKhaltiConfigUseCase> getKhaltiConfigUseCaseProvider,
      Provider<GetPackageBuyUseCase> getPackageBuyUseCaseProvider,
      Provider<GetOfferUseCase> getOfferUseCaseProvider,
      Provider<SessionProvider> appUseCaseProvider) {
    this.getPackageListUseCaseProvider = getPackageListUseCaseProvider;
    this.getWalletInfoUseCaseProvider = getWalletInfoUseCaseProvider;
    this.getKhaltiConfigUseCaseProvider = getKhaltiConfigUseCaseProvider;
    this.getPackageBuyUseCaseProvider = getPackageBuyUseCaseProvider;
    this.getOfferUseCaseProvider = getOfferUseCaseProvider;
    this.appUseCaseProvider = appUseCaseProvider;
  }

  @Override
  public PackageBuyViewModel get() {
    // The providers are read left to right. If one of them throws, the later ones are never called
    // and no view model is built.
    return newInstance(getPackageListUseCaseProvider.get(), getWalletInfoUseCaseProvider.get(), getKhaltiConfigUseCaseProvider.get(), getPackageBuyUseCaseProvider.get(), getOfferUseCaseProvider.get(), appUseCaseProvider.get());
  }

  public static PackageBuyViewModel_Factory create(
      Provider<GetPackageListUseCase> getPackageListUseCaseProvider,
      Provider<GetWalletInfoUseCase> getWalletInfoUseCaseProvider,
      Provider<GetKhaltiConfigUseCase> getKhaltiConfigUseCaseProvider,
      Provider<GetPackageBuyUseCase> getPackageBuyUseCaseProvider,
      Provider<GetOfferUseCase> getOfferUseCaseProvider,
      Provider<SessionProvider> appUseCaseProvider) {
    return new PackageBuyViewModel_Factory(getPackageListUseCaseProvider, getWalletInfoUseCaseProvider, getKhaltiConfigUseCaseProvider, getPackageBuyUseCaseProvider, getOfferUseCaseProvider, appUseCaseProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model without any
   * providers. It performs no checks of its own, so null arguments reach the PackageBuyViewModel
   * constructor unchanged.
   */
  public static PackageBuyViewModel newInstance(GetPackageListUseCase getPackageListUseCase,
      GetWalletInfoUseCase getWalletInfoUseCase, GetKhaltiConfigUseCase getKhaltiConfigUseCase,
      GetPackageBuyUseCase getPackageBuyUseCase, GetOfferUseCase getOfferUseCase,
      SessionProvider appUseCase) {
    return new PackageBuyViewModel(getPackageListUseCase, getWalletInfoUseCase, getKhaltiConfigUseCase, getPackageBuyUseCase, getOfferUseCase, appUseCase);
  }
}
