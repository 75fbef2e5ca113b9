/*
 * Supplies PurchaseHistoryViewModel instances for dependency injection. create() hands back one
 * shared factory, built lazily the first time InstanceHolder is touched, while get() and
 * newInstance() call the no-argument constructor, so every request yields a new view model rather
 * than a cached one.
 */
package np.com.geniussystems.stb.account.ui.screen.purchase_history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseHistoryViewModel_Factory implements Factory<PurchaseHistoryViewModel> {
  @Override
  public PurchaseHistoryViewModel get() {
    return newInstance();
  }

  public static PurchaseHistoryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseHistoryViewModel newInstance() {
    return new PurchaseHistoryViewModel();
  }

  private static final class InstanceHolder {
    private static final PurchaseHistoryViewModel_Factory INSTANCE = new PurchaseHistoryViewModel_Factory();
  }
}
