/*
 * Wraps the purchase click handler as a no-argument function. It holds the package list,
 * categories, view model, callbacks and screen state captured when it is built. invoke() passes
 * all twelve values, in constructor order, to PackageBuyScreenKt.handlePurchaseClick and returns
 * its result.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PackageBuyScreenAction implements Function0 {
   public final ArrayList packages;
   /**
    * Held as the state object rather than its int value, so the handler can read the selection
    * that is current at click time.
    */
   public final MutableIntState selectedIndex$delegate;
   public final MutableIntState selectedPackageId$delegate;
   public final List categories;
   /**
    * A plain int copied at construction, so it does not follow later changes; isPurchaseInProgress
    * below is captured the same way.
    */
   public final int currentIndex;
   public final PackageBuyViewModel viewModel;
   public final Function0 onBack;
   public final boolean isPurchaseInProgress;
   /**
    * Named modifier but typed ColumnScope; it is passed on unchanged.
    */
   public final ColumnScope modifier;
   public final MutableState showErrorDialog$delegate;
   public final MutableState errorMessage$delegate;
   public final Function1 onPurchase;

   public PackageBuyScreenAction(ArrayList packages, MutableIntState selectedIndex$delegate, MutableIntState selectedPackageId$delegate, List categories, int currentIndex, PackageBuyViewModel viewModel, Function0 onBack, boolean isPurchaseInProgress, ColumnScope modifier, MutableState showErrorDialog$delegate, MutableState errorMessage$delegate, Function1 onPurchase) {
      super();
      this.packages = packages;
      this.selectedIndex$delegate = selectedIndex$delegate;
      this.selectedPackageId$delegate = selectedPackageId$delegate;
      this.categories = categories;
      this.currentIndex = currentIndex;
      this.viewModel = viewModel;
      this.onBack = onBack;
      this.isPurchaseInProgress = isPurchaseInProgress;
      this.modifier = modifier;
      this.showErrorDialog$delegate = showErrorDialog$delegate;
      this.errorMessage$delegate = errorMessage$delegate;
      this.onPurchase = onPurchase;
   }

   @Override
   public final Object invoke() {
      // Two MutableIntState arguments and two MutableState arguments sit side by side, so swapping
      // either pair here would still compile.
      return PackageBuyScreenKt.handlePurchaseClick(this.packages, this.selectedIndex$delegate, this.selectedPackageId$delegate, this.categories, this.currentIndex, this.viewModel, this.onBack, this.isPurchaseInProgress, this.modifier, this.showErrorDialog$delegate, this.errorMessage$delegate, this.onPurchase);
   }
}
