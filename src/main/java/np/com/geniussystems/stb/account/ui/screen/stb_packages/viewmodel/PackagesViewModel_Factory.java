/*
 * Builds PackagesViewModel objects for injection. create() returns a single lazily created factory
 * kept in InstanceHolder, and get() goes through newInstance(), which calls the no-argument
 * constructor, so each call produces a separate view model.
 */
package np.com.geniussystems.stb.account.ui.screen.stb_packages.viewmodel;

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
public final class PackagesViewModel_Factory implements Factory<PackagesViewModel> {
  @Override
  public PackagesViewModel get() {
    return newInstance();
  }

  public static PackagesViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PackagesViewModel newInstance() {
    return new PackagesViewModel();
  }

  private static final class InstanceHolder {
    private static final PackagesViewModel_Factory INSTANCE = new PackagesViewModel_Factory();
  }
}
