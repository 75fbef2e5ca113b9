/*
 * Builds PackageBuyViewModel objects for Dagger. Six Providers are stored at construction. Each
 * get asks every provider for one value and hands the six results to newInstance, which calls the
 * view model constructor. Every get produces a new view model, and any sharing of dependencies is
 * decided by the providers, not by this class. All argument lists here follow the view model
 * constructor's order, from the wallet info use case first to the app use case last.
 */
package np.com.geniussystems.stb.account.ui.packagebuy;

import usecase.AppUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetKhaltiConfigUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetOfferUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageBuyUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetPackageCouponInfoUseCase;
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWalletInfoUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PackageBuyViewModel_Factory implements Factory<PackageBuyViewModel> {
  /**
   * Held as Providers, so nothing is resolved until get is called.
   */
  private final Provider<GetWalletInfoUseCase> getWalletInfoUseCaseProvider;

  private final Provider<GetKhaltiConfigUseCase> getKhaltiConfigUseCaseProvider;

  private final Provider<GetPackageBuyUseCase> getPackageBuyUseCaseProvider;

  private final Provider<GetOfferUseCase> getOfferUseCaseProvider;

  private final Provider<GetPackageCouponInfoUseCase> getPackageCouponInfoUseCaseProvider;

  private final Provider<AppUseCase> appUseCaseProvider;

  /**
   * Assigns without null checks; a null provider fails only when get calls it.
   */
  public PackageBuyViewModel_Factory(Provider<GetWalletInfoUseCase> getWalletInfoUseCaseProvider,
      Provider<GetKhaltiConfigUseCase> getKhaltiConfigUseCaseProvider,
      Provider<GetPackageBuyUseCase> getPackageBuyUseCaseProvider,
      Provider<GetOfferUseCase> getOfferUseCaseProvider,
      Provider<GetPackageCouponInfoUseCase> getPackageCouponInfoUseCaseProvider,
      Provider<AppUseCase> appUseCaseProvider) {
    this.getWalletInfoUseCaseProvider = getWalletInfoUseCaseProvider;
    this.getKhaltiConfigUseCaseProvider = getKhaltiConfigUseCaseProvider;
    this.getPackageBuyUseCaseProvider = getPackageBuyUseCaseProvider;
    this.getOfferUseCaseProvider = getOfferUseCaseProvider;
    this.getPackageCouponInfoUseCaseProvider = getPackageCouponInfoUseCaseProvider;
    this.appUseCaseProvider = appUseCaseProvider;
  }

  @Override
  public PackageBuyViewModel get() {
    // Arguments are evaluated left to right, so each provider is queried once, in the order the
    // fields are declared.
    return newInstance(getWalletInfoUseCaseProvider.get(), getKhaltiConfigUseCaseProvider.get(), getPackageBuyUseCaseProvider.get(), getOfferUseCaseProvider.get(), getPackageCouponInfoUseCaseProvider.get(), appUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor; each call makes a new factory.
   */
  public static PackageBuyViewModel_Factory create(
      Provider<GetWalletInfoUseCase> getWalletInfoUseCaseProvider,
      Provider<GetKhaltiConfigUseCase> getKhaltiConfigUseCaseProvider,
      Provider<GetPackageBuyUseCase> getPackageBuyUseCaseProvider,
      Provider<GetOfferUseCase> getOfferUseCaseProvider,
      Provider<GetPackageCouponInfoUseCase> getPackageCouponInfoUseCaseProvider,
      Provider<AppUseCase> appUseCaseProvider) {
    return new PackageBuyViewModel_Factory(getWalletInfoUseCaseProvider, getKhaltiConfigUseCaseProvider, getPackageBuyUseCaseProvider, getOfferUseCaseProvider, getPackageCouponInfoUseCaseProvider, appUseCaseProvider);
  }

  /**
   * Builds the view model straight from resolved dependencies. A change to the PackageBuyViewModel
   * constructor must also be made here, in get and in create.
   */
  public static PackageBuyViewModel newInstance(GetWalletInfoUseCase getWalletInfoUseCase,
      GetKhaltiConfigUseCase getKhaltiConfigUseCase,
      GetPackageBuyUseCase getPackageBuyUseCase, GetOfferUseCase getOfferUseCase,
      GetPackageCouponInfoUseCase getPackageCouponInfoUseCase, AppUseCase appUseCase) {
    return new PackageBuyViewModel(getWalletInfoUseCase, getKhaltiConfigUseCase, getPackageBuyUseCase, getOfferUseCase, getPackageCouponInfoUseCase, appUseCase);
  }
}
